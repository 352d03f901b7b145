/*
 * Robolectric tests of the status list on MainActivity's Status tab and of GalleryActivity's four
 * pages, all driven through the views as a user would. Each test writes files under the external
 * storage directory, builds an activity and picks a page by clicking the view that shows the tab's
 * title. It then reads the rows of the RecyclerView that is shown and checks names, download
 * marks, started intents, deletes, interstitial counts and the menu. After every setup or click
 * the main looper is idled, so posted work has run before anything is checked.
 */
package com.zalvaro.all.video.downloader;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.AppSettings;
import app.syvodex.StoryAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StatusGalleryTest {

    @BeforeClass
    public static void server() throws Exception {
        System.setProperty("downloader.server", StandInServer.start(0));
    }

    private static File external(String path) {
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    private static File write(String path, String text) throws IOException {
        // Creates any missing parent folders and overwrites an existing file; the returned File
        // lets a test check later that it exists or build a Uri from it.
        File file = external(path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes());
        return file;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Collects the view and all of its descendants depth first, each parent before its children,
     * so a scan from the decor view reaches every view in the window.
     */
    private static void views(View view, List<View> found) {
        found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** Clicks the tab titled title, as a user would, and gives the list that the page shows. */
    private static RecyclerView page(Activity activity, int title) {
        List<View> all = new ArrayList<>();
        views(activity.getWindow().getDecorView(), all);
        for (View view : all) {
            // Every clickable TextView whose text equals the title is clicked, not just the first,
            // which is how a tab's label is found without knowing its id.
            if (view instanceof TextView && view.isClickable() && ((TextView) view).getText().toString().equals(activity.getString(title))) {
                view.performClick();
            }
        }
        idle();
        all.clear();
        // The tree is scanned again because the click can add the selected page's views.
        views(activity.getWindow().getDecorView(), all);
        for (View view : all) {
            // isShown is false when any ancestor is hidden, so lists on pages that are not
            // selected are skipped and the first visible list in depth-first order is returned.
            if (view instanceof RecyclerView && view.isShown()) {
                return (RecyclerView) view;
            }
        }
        throw new AssertionError("no list shown");
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Child i is row i because the RecyclerView here makes one child per item, in item
            // order; a row without profileUserName fails with a NullPointerException.
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.profileUserName)).getText().toString());
        }
        return names;
    }

    private static RecyclerView statusTab() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Each call builds a fresh MainActivity, so files written since an earlier call are read
        // by a new screen.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return page(activity, R.string.StatusSaver);
    }

    private static ActivityController<GalleryActivity> gallery() {
        // As the Download tab's gallery tile starts it
        Application app = RuntimeEnvironment.getApplication();
        // The controller is returned rather than the activity, so a test can drive the activity's
        // later lifecycle steps.
        ActivityController<GalleryActivity> controller = Robolectric.buildActivity(GalleryActivity.class, new Intent(app, GalleryActivity.class)).setup();
        idle();
        return controller;
    }

    private static void click(RecyclerView list, int row, int id) {
        list.getChildAt(row).findViewById(id).performClick();
        idle();
    }

    @Test
    public void statusTabListsWhatsAppStatusesWithNameAndThumbnail() throws Exception {
        File image = external("WhatsApp/Media/.Statuses/a.jpg");
        image.getParentFile().mkdirs();
        // A real PNG from the app's resources is copied so the thumbnail has image data to decode;
        // the other files only need their names.
        Files.copy(new File("src/main/res/drawable/statuspic.png").toPath(), image.toPath());
        write("WhatsApp/Media/.Statuses/b.mp4", "video");
        write("WhatsApp/Media/.Statuses/.nomedia", "");
        write("WhatsApp Business/Media/.Statuses/c.jpg", "business");

        RecyclerView list = statusTab();
        // Only the two files of the main folder are expected: .nomedia and the Business folder's
        // c.jpg must not be listed.
        assertEquals(Arrays.asList("a.jpg", "b.mp4"), names(list));
        ImageView thumbnail = list.getChildAt(0).findViewById(R.id.mainImageView);
        // Polls at most 100 times, 20 ms apart (about 2 s), idling each time so that a thumbnail
        // posted back to the main thread is set before the test gives up.
        for (int i = 0; i < 100 && thumbnail.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertNotNull(thumbnail.getDrawable());
    }

    @Test
    public void businessChoiceReadsItsFolderAndAMissingFolderListsNothing() throws Exception {
        write("WhatsApp/Media/.Statuses/a.jpg", "main");
        // commit writes synchronously, so the choice "bus" is stored before the activity is built;
        // the main folder's a.jpg must then give no rows.
        RuntimeEnvironment.getApplication().getSharedPreferences("whatsapp_pref", 0).edit().putString("whatsapp", "bus").commit();
        assertEquals(0, statusTab().getChildCount());

        write("WhatsApp Business/Media/.Statuses/c.mp4", "business");
        // statusTab builds a new MainActivity, so the Business file written after the first check
        // is listed.
        assertEquals(Arrays.asList("c.mp4"), names(statusTab()));
    }

    @Test
    public void downloadCopiesTheStatusAndMarksItsRowDone() throws Exception {
        write("WhatsApp/Media/.Statuses/a.jpg", "status a");
        write("WhatsApp/Media/.Statuses/b.jpg", "status b");
        RecyclerView list = statusTab();
        ImageView button = list.getChildAt(0).findViewById(R.id.downloadID);
        // getCreatedFromResId gives the drawable resource the icon was loaded from, so the row
        // must start without the download_done mark.
        assertNotEquals(R.drawable.download_done, shadowOf(button.getDrawable()).getCreatedFromResId());

        click(list, 0, R.id.downloadID);
        // The copy keeps the status's file name and contents under the Video and Status downloader
        // folder.
        assertEquals("status a", new String(Files.readAllBytes(external("Video and Status downloader/a.jpg").toPath())));
        button = list.getChildAt(0).findViewById(R.id.downloadID);
        assertEquals(R.drawable.download_done, shadowOf(button.getDrawable()).getCreatedFromResId());
        // the row's holder rebound to b.jpg, not saved, as a scrolled list reuses it
        ((StoryAdapter) list.getAdapter()).stories.remove(0);
        // The list binds again at once, so the same button object now holds b.jpg's state and must
        // lose the mark.
        list.getAdapter().notifyDataSetChanged();
        assertNotEquals(R.drawable.download_done, shadowOf(button.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void interstitialShowsOnceEveryAdFrequencySaves() throws Exception {
        write("WhatsApp/Media/.Statuses/a.jpg", "status a");
        RecyclerView list = statusTab();
        for (int save = 1; save <= 2 * AppSettings.adFrequency; save++) {
            click(list, 0, R.id.downloadID);
            // Counts every onAdShowed message under log tag mmm that has been logged so far in
            // this test.
            long shown = ShadowLog.getLogsForTag("mmm").stream().filter(log -> log.msg.equals("onAdShowed")).count();
            // Integer division gives the expected count: with adFrequency 3, saves 1 and 2 expect
            // 0, save 3 expects 1 and save 6 expects 2.
            assertEquals("after save " + save, save / AppSettings.adFrequency, shown);
        }
    }

    @Test
    public void galleryPagesListTheirKindsAndShowANewFileWhenOpenedAgain() throws Exception {
        write("Video and Status downloader/v.mp4", "v");
        write("Video and Status downloader/p.jpg", "p");
        write("Video and Status downloader/s.mp3", "s");
        ActivityController<GalleryActivity> controller = gallery();
        GalleryActivity activity = controller.get();
        // Each kind page shows only the file with its extension, and All saved shows all three
        // files in name order.
        assertEquals(Arrays.asList("v.mp4"), names(page(activity, R.string.gallery_fragment_statussaver)));
        assertEquals(Arrays.asList("p.jpg", "s.mp3", "v.mp4"), names(page(activity, R.string.StatusSaver_gallery)));
        assertEquals(Arrays.asList("p.jpg"), names(page(activity, R.string.instaimage)));
        assertEquals(Arrays.asList("s.mp3"), names(page(activity, R.string.audios)));

        write("Video and Status downloader/t.mp3", "t");
        // With the fragment classes here, pause drops each page to VIEW_CREATED and resume brings
        // it back to RESUMED, which calls its onResume again while its view stays; the same list
        // must then show t.mp3.
        controller.pause().stop().restart().start().resume();
        assertEquals(Arrays.asList("s.mp3", "t.mp3"), names(page(activity, R.string.audios)));
    }

    @Test
    public void rowOpensRepostsToWhatsAppAndSharesItsFile() throws Exception {
        Uri uri = Uri.fromFile(write("Video and Status downloader/v.mp4", "v"));
        GalleryActivity activity = gallery().get();
        RecyclerView list = page(activity, R.string.gallery_fragment_statussaver);

        click(list, 0, R.id.mainImageView);
        // getNextStartedActivity consumes a recorded intent, so each later check reads a different
        // one.
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(uri, open.getData());
        assertEquals("video/mp4", open.getType());

        // Repost names one fixed package, while share sets none and is wrapped in an
        // ACTION_CHOOSER intent whose EXTRA_INTENT carries it; all three intents carry the same
        // file Uri.
        click(list, 0, R.id.repostID);
        Intent repost = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, repost.getAction());
        assertEquals("com.whatsapp", repost.getPackage());
        assertEquals(uri, repost.getParcelableExtra(Intent.EXTRA_STREAM));

        click(list, 0, R.id.shareID);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNull(share.getPackage());
        assertEquals(uri, share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deleteRemovesFileAndRowAndLaterRowsKeepTheirFiles() throws Exception {
        File a = write("Video and Status downloader/a.mp3", "a");
        File b = write("Video and Status downloader/b.mp3", "b");
        File c = write("Video and Status downloader/c.mp3", "c");
        RecyclerView list = page(gallery().get(), R.string.audios);

        // Deleting row 0 must remove a.mp3 from storage and from the list, which is read again
        // from the rebound rows.
        click(list, 0, R.id.deleteID);
        assertFalse(a.exists());
        assertEquals(Arrays.asList("b.mp3", "c.mp3"), names(list));
        // The row now first, b.mp3, deletes b.mp3, not the file that was second
        click(list, 0, R.id.deleteID);
        assertFalse(b.exists());
        assertTrue(c.exists());
        assertEquals(Arrays.asList("c.mp3"), names(list));
    }

    @Test
    public void galleryMenuOffersLanguagePrivacyAndRateAndEachWorks() {
        GalleryActivity activity = gallery().get();
        // The screen has no title bar: the menu key opens the menu
        activity.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        activity.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        Menu menu = shadowOf(activity).getOptionsMenu();
        assertNotNull(menu.findItem(R.id.action_language));
        assertNotNull(menu.findItem(R.id.action_privacy));
        assertNotNull(menu.findItem(R.id.action_rate));

        // clickMenuItem calls the activity's item handler directly; the privacy dialog's message
        // must be the privacy_message string.
        shadowOf(activity).clickMenuItem(R.id.action_privacy);
        AlertDialog privacy = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.privacy_message), shadowOf(privacy).getMessage().toString());

        shadowOf(activity).clickMenuItem(R.id.action_rate);
        // Pressing the rate dialog's positive button must start an activity whose data is the
        // market details URI for this app's package.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());

        shadowOf(activity).clickMenuItem(R.id.action_language);
        ShadowDialog.getLatestDialog().findViewById(R.id.l_german).performClick();
        idle();
        // Choosing German must both store "de" under lang in lang_pref and change the locale of
        // the application's own resources.
        assertEquals("de", activity.getSharedPreferences("lang_pref", 0).getString("lang", null));
        assertEquals("de", activity.getApplication().getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
