/*
 * Drives the app's third tab, and the screens it opens, under Robolectric. A server is started
 * once for the class, and its base address is used both by the app, through the downloader.server
 * property, and by the expected URLs. Most tests build MainActivity through extraTab, tap views
 * with tap or opens, and poll with until, which alternates short parks with draining the main
 * looper. The fragment's static clickCount and maxFreeClicks carry the free-tap count and its
 * limit from tap to tap, so reset restores them before every test. Several tests check that a
 * fifth or seventh choice passes through an interstitial whose dismiss carries out the pending
 * action and restarts the count.
 */
package com.zalvaro.all.video.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.billing.AppConstants;
import app.billing.AppPrefs;
import app.syvodex.ProfileAdapter;
import app.ui.ads.ExtraFeaturesFragment;
import app.ui.ads.VersionCheckCallback;
import app.ui.fbstory.FbStoryAdapter;

import com.zalvaro.all.video.downloader.extraFeatures.EarningAppWebviewActivity;
import com.zalvaro.all.video.downloader.extraFeatures.TikTokWebview;
import com.zalvaro.all.video.downloader.extraFeatures.videolivewallpaper.MainActivityLivewallpaper;
import com.zalvaro.all.video.downloader.facebookstorysaver.FacebookPrivateWebview;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExtraFeaturesTest {
    /**
     * Base address returned by StandInServer.start; tests prefix it to expected webview URLs,
     * story URLs and the icon link written into cached JSON.
     */
    static String base;
    ExtraFeaturesFragment fragment;

    /**
     * Runs once for the class, so the property is already set before any activity in these tests
     * starts.
     */
    @BeforeClass
    public static void server() throws Exception {
        base = standin.StandInServer.start(0);
        System.setProperty("downloader.server", base);
    }

    @Before
    public void reset() {
        // Both fields are static, so a count left part-way to the limit, or the 4 set by a version
        // reply, would otherwise change when the interstitial appears. 3 is the value a failed
        // version check leaves, as maxFreeClicksFollowsTheServerAndIsThreeOnFailure shows.
        ExtraFeaturesFragment.clickCount = 0;
        ExtraFeaturesFragment.maxFreeClicks = 3;
    }

    /**
     * Polls up to 100 times, each round parking about 50 ms and then running everything queued on
     * the main looper, so a condition has roughly five seconds to come true. The final assertTrue
     * turns a timeout into a test failure instead of letting the test go on.
     */
    static void until(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            LockSupport.parkNanos(50_000_000);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Files the app saves land in a "Video and Status downloader" folder under external storage;
     * the download tests check their existence and length through this path.
     */
    static File saved(String name) {
        return new File(Environment.getExternalStorageDirectory(), "Video and Status downloader/" + name);
    }

    /**
     * Gives View.VISIBLE, INVISIBLE or GONE for the child with that id; an id missing from the row
     * makes findViewById return null and this line throw.
     */
    static int shown(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Granting storage first keeps MainActivity from asking for it, and item 2 is the third tab.
     * The fragment is taken from the pager's adapter. The method then waits until the version
     * reply has set maxFreeClicks before returning the fragment's root view, so taps counted
     * afterwards use the server's limit and not the default 3.
     */
    View extraTab() {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.viewpager);
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        fragment = (ExtraFeaturesFragment) pager.getAdapter().getItem(2);
        // The version server's cCount of 5, lowered by one
        until(() -> ExtraFeaturesFragment.maxFreeClicks == 4);
        return fragment.getView();
    }

    /**
     * Clicks, runs whatever the click queued on the main looper, then pops the next intent the
     * application recorded; the result is null when no activity was started.
     */
    static Intent tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app()).getNextStartedActivity();
    }

    /**
     * A missing intent compares as null against the class name, so a tap that starts nothing fails
     * with a readable mismatch instead of a NullPointerException.
     */
    static void opens(View root, int card, Class<?> screen) {
        Intent next = tap(root.findViewById(card));
        assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
    }

    @Test
    public void cardsOpenFreelyThenThroughTheInterstitial() {
        // With the limit at 4 from the version reply, the first four taps open their screens
        // directly.
        View root = extraTab();
        opens(root, R.id.btn_one, MainActivityLivewallpaper.class);
        opens(root, R.id.instabulkcard, InstagramBulkDownloader.class);
        opens(root, R.id.facebookprivate, FacebookPrivateWebview.class);
        opens(root, R.id.btn_one, MainActivityLivewallpaper.class);
        // The fifth tap shows the interstitial; its dismiss opens the screen and starts a new count
        opens(root, R.id.instabulkcard, InstagramBulkDownloader.class);
        // After the dismiss the count is back at 0 and the fragment no longer holds an
        // interstitial.
        assertEquals(0, ExtraFeaturesFragment.clickCount);
        assertNull(fragment.interstitialAd);
        // With the count forced to the limit while no interstitial is held, the tap still opens
        // the screen at once and leaves the count at 4, so a card is not held back when no ad is
        // loaded.
        ExtraFeaturesFragment.clickCount = 4;
        opens(root, R.id.btn_one, MainActivityLivewallpaper.class);
        assertEquals(4, ExtraFeaturesFragment.clickCount);
        opens(root, R.id.bankcardtiktokId, TikTokWebview.class);
        opens(root, R.id.earnmoneycard, EarningAppWebviewActivity.class);
        // ads turned off: no interstitial comes between
        app().getSharedPreferences("whatsapp_pref", 0).edit().putString("inappads", "ppp").commit();
        // Rebuilding the tab lets a fresh MainActivity and fragment read "inappads" set to "ppp".
        // The count of 4 already sits at the limit, yet the tap opens the screen and the count
        // stays where it was.
        root = extraTab();
        opens(root, R.id.btn_one, MainActivityLivewallpaper.class);
        assertEquals(4, ExtraFeaturesFragment.clickCount);
    }

    @Test
    public void maxFreeClicksFollowsTheServerAndIsThreeOnFailure() {
        extraTab();
        assertEquals(4, ExtraFeaturesFragment.maxFreeClicks);
        // The failure path is called directly, with a null first argument and an IOException, and
        // it replaces the server's limit with 3.
        new VersionCheckCallback(fragment).onFailure(null, new IOException("offline"));
        assertEquals(3, ExtraFeaturesFragment.maxFreeClicks);
    }

    @Test
    public void nativeAdIsBoundIntoThePlaceholder() {
        View root = extraTab();
        ViewGroup placeholder = root.findViewById(R.id.fl_adplaceholder);
        // The native ad arrives asynchronously, so the test polls until the placeholder holds
        // exactly one inflated ad view before reading its headline, body and call-to-action texts.
        until(() -> placeholder.getChildCount() == 1);
        View ad = placeholder.getChildAt(0);
        assertEquals("Test ad", text(ad, R.id.ad_headline));
        assertEquals("This is a test ad.", text(ad, R.id.ad_body));
        assertEquals("Open", text(ad, R.id.ad_call_to_action));
        // an ad that comes after the user has left is not bound
        ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewPager) left.get().findViewById(R.id.viewpager)).setCurrentItem(2);
        // This activity is torn down right after reaching the tab, before its ad can arrive. The
        // final idle runs any late callbacks, and the test passes as long as none of them throws.
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ourAppsDialogFromServerThenFromTheFreshCache() throws Exception {
        View root = extraTab();
        root.findViewById(R.id.linOurApp).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.rv_dialog_our_app);
        // Two waits: the dialog's adapter reaching two entries, and two files appearing in the
        // app's private imageDir directory.
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        until(() -> app().getDir("imageDir", 0).list().length == 2);
        // Tapping the second row (position 1) starts a view intent for that app's store page.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals("https://play.google.com/store/apps/details?id=com.zalvaro.voice.recorder",
                shadowOf(app()).getNextStartedActivity().getDataString());
        dialog.findViewById(R.id.iv_back).performClick();
        assertFalse(dialog.isShowing());
        // Replacing the cached JSON while its fetched date is still today makes the next open show
        // the single "Cached" entry at once, with no polling, so the dialog reads the file rather
        // than the server.
        AppConstants.writeToFile(app(), "our_apps.txt", "{\"responseCode\":1,\"arrlstOurApps\":[{\"title\":\"Cached\","
                + "\"img_url\":\"" + base + "/apps-server.example/android/icons/collage.png\",\"redirect_url\":\"https://cached.example\"}]}");
        root.findViewById(R.id.linOurApp).performClick();
        ListView cached = ShadowDialog.getLatestDialog().findViewById(R.id.rv_dialog_our_app);
        assertEquals(1, cached.getAdapter().getCount());
        // an error reply to the refetch of a day-old list is not kept
        new AppPrefs(app()).preferences.edit().putString("our_apps_fetched_date", "2000-01-01").commit();
        // The replacement server answers the list request with responseCode 2; the finally block
        // restores base so later tests talk to the usual server.
        System.setProperty("downloader.server", MainScreenTest.serverAnswering("apps-server.example/android/ourapps.json", "{\"responseCode\":2}"));
        try {
            root.findViewById(R.id.linOurApp).performClick();
            until(() -> app().getString(R.string.server_error).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty("downloader.server", base);
        }
        // After the error the stored date is still the forced old one and the file still holds the
        // "Cached" entry, so the next open will try the server again.
        assertEquals("2000-01-01", new AppPrefs(app()).getFetchedDate());
        assertTrue(AppConstants.readFromFile(app(), "our_apps.txt").contains("Cached"));
    }

    @Test
    public void wallpaperKeepsItsInterstitialAndWebviewsShowTheirSites() {
        // The webview activities load their sites under the server's base address, with the site's
        // host name as the first path segment.
        assertNotNull(Robolectric.buildActivity(MainActivityLivewallpaper.class).setup().get().inAppAdsState);
        WebView tiktok = Robolectric.buildActivity(TikTokWebview.class).setup().get().findViewById(R.id.webview);
        assertEquals(base + "/www.tiktok.com/", shadowOf(tiktok).getLastLoadedUrl());
        WebView earning = Robolectric.buildActivity(EarningAppWebviewActivity.class).setup().get().findViewById(R.id.webview);
        assertEquals(base + "/earning-app.example/", shadowOf(earning).getLastLoadedUrl());
    }

    @Test
    public void bulkSearchListsUsersAndRowsOpenProfilesThenTheInterstitial() {
        // Searching "nasa" fills the RecyclerView with two rows from the server's reply, a public
        // account with the approved badge and a private one, told apart by their badge visibility.
        InstagramBulkDownloader bulk = Robolectric.buildActivity(InstagramBulkDownloader.class).setup().get();
        ((EditText) bulk.findViewById(R.id.search_field)).setText("nasa");
        bulk.findViewById(R.id.search_button).performClick();
        RecyclerView users = bulk.findViewById(R.id.users_list);
        until(() -> users.getChildCount() == 2);
        View nasa = users.getChildAt(0), fan = users.getChildAt(1);
        assertEquals("NASA", text(nasa, R.id.row_search_name_textview));
        assertEquals(View.VISIBLE, shown(nasa, R.id.row_search_approved_imageview));
        assertEquals(View.GONE, shown(nasa, R.id.row_search_private_imageview));
        assertEquals(View.VISIBLE, shown(fan, R.id.row_search_private_imageview));
        // Waiting for the avatar drawable lets its load finish before the taps start.
        until(() -> ((ImageView) nasa.findViewById(R.id.row_search_imageview)).getDrawable() != null);
        // Four taps stay within the free limit, and each starts the profile screen with the user's
        // pkid extra.
        for (int i = 0; i < 4; i++) {
            assertEquals("528817151", tap(nasa).getStringExtra("pkid"));
        }
        // The fifth open goes through the interstitial, whose dismiss opens the tapped user
        assertEquals("nasa_fan", tap(fan).getStringExtra("username"));
        // The adapter keeps its own clickCount, separate from the fragment's, and it is back at 0
        // after the interstitial.
        assertEquals(0, ((ProfileAdapter) users.getAdapter()).clickCount);
    }

    @Test
    public void profileListsPostsAndDownloadsOneAndAll() {
        // The profile screen is opened with both the username and pkid extras that the search rows
        // pass on.
        Intent open = new Intent(app(), BulkDownloader_ProfileActivity.class).putExtra("username", "nasa");
        Activity profile = Robolectric.buildActivity(BulkDownloader_ProfileActivity.class, open.putExtra("pkid", "528817151")).setup().get();
        LinearLayout posts = profile.findViewById(R.id.posts);
        until(() -> posts.getChildCount() == 2);
        // Downloading only the second post writes nasa_102.mp4 in full (24 bytes here) while
        // nasa_101.jpg is not yet written; download_all then saves that one too.
        posts.getChildAt(1).findViewById(R.id.post_download).performClick();
        until(() -> saved("nasa_102.mp4").length() == 24);
        assertFalse(saved("nasa_101.jpg").exists());
        profile.findViewById(R.id.download_all).performClick();
        until(() -> saved("nasa_101.jpg").length() > 0);
    }

    @Test
    public void storyTrayFiltersDownloadsAndShowsTheInterstitialAfterSixChoices() {
        // The tray starts with three stories; typing "ALI" leaves two, so the filter matches the
        // lower-case name Alina without regard to case.
        FacebookPrivateWebview fb = Robolectric.buildActivity(FacebookPrivateWebview.class).setup().get();
        RecyclerView tray = fb.findViewById(R.id.story_tray), downloads = fb.findViewById(R.id.story_downloads);
        until(() -> tray.getChildCount() == 3);
        ((EditText) fb.findViewById(R.id.story_search)).setText("ALI");
        until(() -> tray.getChildCount() == 2);
        tray.getChildAt(1).performClick();
        // Alina Grey's story
        until(() -> downloads.getChildCount() == 1 && saved("alina_story.mp4").length() == 24);
        // Five more taps on the first filtered row bring the adapter's clickCount to 6; the
        // seventh choice is the one that shows the interstitial.
        for (int i = 0; i < 5; i++) {
            tray.getChildAt(0).performClick();
        }
        FbStoryAdapter stories = (FbStoryAdapter) tray.getAdapter();
        assertEquals(6, stories.clickCount);
        ((EditText) fb.findViewById(R.id.story_search)).setText("");
        until(() -> tray.getChildCount() == 3);
        // The seventh choice shows the interstitial first; its dismiss goes on with Bob's story
        tray.getChildAt(1).performClick();
        // The count restarts at 0 and the third download entry names Bob's file, so the choice
        // made before the interstitial was carried out after it.
        assertEquals(0, stories.clickCount);
        assertEquals("bob_story.mp4", text(downloads.getChildAt(2), R.id.entry_name));
    }

    @Test
    public void downloadedEntryOpensOffersShareAndDeleteAndIsDeleted() {
        FacebookPrivateWebview fb = Robolectric.buildActivity(FacebookPrivateWebview.class).setup().get();
        // onStorySelected is called directly with two story URLs under the server's base; the
        // activity downloads both and lists them in order.
        fb.onStorySelected(base + "/video.xx.fbcdn.net/bob_story.mp4");
        fb.onStorySelected(base + "/video.xx.fbcdn.net/alice_story.mp4");
        RecyclerView downloads = fb.findViewById(R.id.story_downloads);
        until(() -> saved("bob_story.mp4").length() == 24 && saved("alice_story.mp4").length() == 24);
        View bob = downloads.getChildAt(0);
        // Tapping an entry starts an intent whose data is the file URI of the saved story.
        assertEquals(Uri.fromFile(saved("bob_story.mp4")), tap(bob).getData());
        bob.findViewById(R.id.entry_more).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals(2, popup.getMenu().size());
        // The popup offers two actions; choosing the second deletes Bob's file, and Alice's entry
        // moves up to position 0.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(1));
        assertFalse(saved("bob_story.mp4").exists());
        assertEquals("alice_story.mp4", text(downloads.getChildAt(0), R.id.entry_name));
        // The row's own delete button removes the last entry and its file, leaving the list empty.
        downloads.getChildAt(0).findViewById(R.id.entry_delete).performClick();
        assertEquals(0, downloads.getChildCount());
        assertFalse(saved("alice_story.mp4").exists());
    }
}
