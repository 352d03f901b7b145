/*
 * Robolectric tests that drive the Download tab through MainActivity against StandInServer; the
 * value from start(0) is stored in the downloader.server property before any test runs. Each test
 * starts with an empty save folder, then types, shares or copies a link. It then polls the main
 * looper with waitFor until the found-items dialog or the saved files appear, and compares saved
 * bytes with files under the stubs folder. The helpers find the latest dialog's rows and find
 * saved files by name pattern, ignoring empty files.
 */
package com.zalvaro.all.video.downloader;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalvaro.all.video.downloader.fragments.download;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadTabTest {

    /**
     * Sets downloader.server once for the whole class, before any activity is started.
     */
    @BeforeClass
    public static void server() throws Exception {
        System.setProperty("downloader.server", StandInServer.start(0));
    }

    @Before
    public void emptySaveFolder() {
        for (File f : saved()) {
            f.delete();
        }
    }

    private static void idle() {
        // Runs queued main-thread work now, including the runOnUiThread tasks posted by download
        // threads, which Robolectric otherwise holds.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until check holds, for up to 5 s. */
    private static boolean waitFor(BooleanSupplier check) throws InterruptedException {
        // The sleep between rounds lets the background download threads progress; a check that
        // already holds after the first idle returns without any sleep.
        for (int i = 0; i < 100; i++) {
            idle();
            if (check.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    private static MainActivity start(Intent intent) {
        // Granted before setup, so MainActivity starts with write access already given.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static File[] saved() {
        // Saved files land in this folder of external storage; a missing folder gives null, which
        // is returned as an empty array.
        File[] files = new File(Environment.getExternalStorageDirectory(), "Video and Status downloader").listFiles();
        return files == null ? new File[0] : files;
    }

    private static File saved(String nameRegex) {
        for (File f : saved()) {
            // Requiring a non-empty file means an empty file with a matching name does not end a
            // wait.
            if (f.getName().matches(nameRegex) && f.length() > 0) {
                return f;
            }
        }
        return null;
    }

    private static byte[] media(String name) throws Exception {
        // Reads the expected bytes from the stubs folder, relative to the working directory.
        return Files.readAllBytes(new File("stubs/standin/data/media.example/" + name).toPath());
    }

    /** The rows of the found-items dialog, when it shows. */
    private static LinearLayout rows() {
        // Returns null when no dialog has been made or the latest one was dismissed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.download_items);
    }

    private static void typeAndDownload(MainActivity activity, String link) {
        ((EditText) activity.findViewById(R.id.etLink)).setText(link);
        // The click sends the trimmed field text to downloadLink.
        activity.findViewById(R.id.btnDownload).performClick();
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void typedLinkListsItsItemsAndEachButtonSavesItsFile() throws Exception {
        MainActivity activity = start(new Intent(Intent.ACTION_MAIN));
        typeAndDownload(activity, "https://video.example/watch/two");
        // The progress dialog shows at once, before the background reply has been read.
        assertTrue(activity.getLinkProgressDialog().isShowing());
        assertTrue(waitFor(() -> rows() != null));
        assertFalse(activity.getLinkProgressDialog().isShowing());
        LinearLayout rows = rows();
        // This page is expected to yield two items, so the dialog has two rows.
        assertEquals(2, rows.getChildCount());

        ViewGroup first = rows.getChildAt(0).findViewById(R.id.download_buttons);
        assertEquals(3, first.getChildCount()); // image, video mp4, format gif
        for (int i = 0; i < 3; i++) {
            first.getChildAt(i).performClick();
        }
        ((ViewGroup) rows.getChildAt(1).findViewById(R.id.download_buttons)).getChildAt(1).performClick();

        // The first item's image has no extension and its video ends in .mp4; the second row's
        // button at index 1, its first video, saves an .m4a.
        assertTrue(waitFor(() -> saved("0_\\d+") != null && saved("0_\\d+\\.mp4") != null
                && saved("0\\d+\\.gif") != null && saved("1_\\d+\\.m4a") != null));
        // Four clicks must give exactly four files, with no download run twice and no extra file
        // left.
        assertEquals(4, saved().length);
        assertArrayEquals(media("thumb.png"), Files.readAllBytes(saved("0_\\d+").toPath()));
        assertArrayEquals(media("clip.mp4"), Files.readAllBytes(saved("0_\\d+\\.mp4").toPath()));
        assertArrayEquals(media("anim.gif"), Files.readAllBytes(saved("0\\d+\\.gif").toPath()));
    }

    @Test
    public void emptyLinkIsRefusedAndUnreadableLinksEndInAMessage() throws Exception {
        MainActivity activity = start(new Intent(Intent.ACTION_MAIN));
        // Spaces trim to an empty link, which is refused with enter_valid before any request is
        // sent.
        typeAndDownload(activity, "  ");
        assertEquals(text(R.string.enter_valid), ShadowToast.getTextOfLatestToast());

        // Each link fails in the API step; start treats a null reply and an empty item list alike,
        // so both links end in the same message.
        for (String link : new String[]{"https://video.example/no/such/page", "https://video.example/broken"}) {
            // Resetting first makes the wait see this link's toast, not the previous one.
            ShadowToast.reset();
            typeAndDownload(activity, link);
            assertTrue(waitFor(() -> text(R.string.dl_link_not_read).equals(ShadowToast.getTextOfLatestToast())));
            assertFalse(activity.getLinkProgressDialog().isShowing());
            assertNull(rows());
        }
    }

    @Test
    public void sharedInstagramPostIsPickedUpAndItsMediaSaved() throws Exception {
        // The query after the shortcode is not part of the match, so the post code is STANDINPOST.
        String shared = "https://www.instagram.com/p/STANDINPOST/?utm_source=ig_web_copy_link";
        // MainActivity has to hand the shared text to the tab, which puts it in the field and
        // downloads it at once.
        MainActivity activity = start(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, shared));
        assertEquals(shared, ((EditText) activity.findViewById(R.id.etLink)).getText().toString());
        // Index 0 is an image and index 1 is a video, so this post has to be a two-part carousel.
        assertTrue(waitFor(() -> saved("STANDINPOST_0\\.jpg") != null && saved("STANDINPOST_1\\.mp4") != null));
        assertArrayEquals(media("post.jpg"), Files.readAllBytes(saved("STANDINPOST_0\\.jpg").toPath()));
        assertArrayEquals(media("clip.mp4"), Files.readAllBytes(saved("STANDINPOST_1\\.mp4").toPath()));
    }

    @Test
    public void tilesOpenAppsUntilClickPerAdsThenTheInterstitialThenTheAppAgain() {
        // Registers a launcher activity for the Instagram package so getLaunchIntentForPackage
        // finds it; the other apps stay uninstalled.
        ResolveInfo instagram = new ResolveInfo();
        instagram.activityInfo = new ActivityInfo();
        instagram.activityInfo.packageName = "com.instagram.android";
        instagram.activityInfo.name = "com.instagram.android.Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.instagram.android"),
                instagram);
        MainActivity activity = start(new Intent(Intent.ACTION_MAIN));
        download tab = (download) ((FragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.viewpager))
                .getAdapter()).getItem(0);
        assertEquals(activity.getRetryCount(), tab.getClickPerAds());

        // The app is not installed, so the click should show the install toast and start an
        // ACTION_VIEW of the web address.
        activity.findViewById(R.id.tile_likee).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://likee.com/", opened.getDataString());
        assertEquals(text(R.string.install_likee), ShadowToast.getTextOfLatestToast());

        // The app is installed, so its launcher activity starts directly.
        activity.findViewById(R.id.tile_instagram).performClick();
        assertEquals("com.instagram.android", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());

        // The gallery tile opens GalleryActivity instead of another app.
        activity.findViewById(R.id.tile_gallery).performClick();
        assertEquals(GalleryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Each click on an uninstalled app's tile still opens its site; the loop ends once counter
        // reaches clickPerAds.
        while (tab.getCounter() < tab.getClickPerAds()) {
            activity.findViewById(R.id.tile_twitter).performClick();
            assertEquals("https://www.twitter.com/", shadowOf(activity).getNextStartedActivity().getDataString());
        }
        // The interstitial loaded in onCreateView has to be ready by the time the limit is
        // reached.
        assertTrue(tab.getMInterstitialAd().isLoaded());
        // With counter at clickPerAds, the next tile click shows the ad instead of opening an app
        // or site.
        activity.findViewById(R.id.tile_sharechat).performClick();
        assertFalse("the loaded interstitial was shown", tab.getMInterstitialAd().isLoaded());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The ad is shown once per limit, so this click opens the site again.
        activity.findViewById(R.id.tile_sharechat).performClick();
        assertEquals("https://www.sharechat.com/", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue("a new interstitial is loaded", tab.getMInterstitialAd().isLoaded());
    }

    @Test
    public void supportedAppsRowOpensTheListOfApps() {
        MainActivity activity = start(new Intent(Intent.ACTION_MAIN));
        // Goes through the shared row listener with type 0.
        activity.findViewById(R.id.row_supported_apps).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AllSupportedApps.class.getName(), intent.getComponent().getClassName());

        // Builds the started activity from that exact intent to check its list.
        AllSupportedApps apps = Robolectric.buildActivity(AllSupportedApps.class, intent).setup().get();
        ListView list = apps.findViewById(R.id.supported_apps_list);
        String[] names = apps.getResources().getStringArray(R.array.dl_supported_apps);
        // There has to be one list row for each name in dl_supported_apps.
        assertEquals(names.length, list.getAdapter().getCount());
        assertTrue(Arrays.asList(names).contains("Instagram"));
    }

    @Test
    public void autoDownloadTakesCopiedLinksUntilTurnedOff() throws Exception {
        MainActivity activity = start(new Intent(Intent.ACTION_MAIN));
        CheckBox auto = activity.findViewById(R.id.chkAutoDownload);
        EditText field = activity.findViewById(R.id.etLink);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);

        // The row flips the checkbox; while it is on, changing the clip must fill the field and
        // start a download.
        activity.findViewById(R.id.row_auto_download).performClick();
        assertTrue(auto.isChecked());
        // The text before the link is cut away, leaving only the address.
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "Look: https://video.example/watch/one"));
        assertEquals("https://video.example/watch/one", field.getText().toString());
        assertTrue(waitFor(() -> rows() != null && rows().getChildCount() == 1));
        ShadowDialog.getLatestDialog().dismiss();

        // Turning the box off has to detach the listener: the field keeps the earlier link and no
        // request opens the progress dialog.
        activity.findViewById(R.id.row_auto_download).performClick();
        assertFalse(auto.isChecked());
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "https://video.example/watch/two"));
        idle();
        assertEquals("https://video.example/watch/one", field.getText().toString());
        assertFalse(activity.getLinkProgressDialog().isShowing());
    }

    @Test
    public void privateMediaDialogFlipsTheBoxAndTheFlagGoesWithTheNextRequest() throws Exception {
        MainActivity activity = start(new Intent(Intent.ACTION_MAIN));
        CheckBox box = activity.findViewById(R.id.chkdownload_private_media);
        // Opens the private media dialog; its positive button is expected to check the box.
        activity.findViewById(R.id.row_private_media).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(box.isChecked());

        // The stand-in API answers this page only when private=true is asked.
        typeAndDownload(activity, "https://video.example/private/one");
        assertTrue(waitFor(() -> rows() != null && rows().getChildCount() == 1));
    }
}
