/*
 * Checks the main screen under Robolectric: the storage-permission flow, tabs, menu actions
 * (language, WhatsApp choice, rating, "our apps", privacy), the daily version check, the update
 * checker, billing, shared-text links and the exit dialog. Each test builds MainActivity through
 * launch, which grants or denies storage first. It then uses idle or waitFor to let main-looper
 * and background work land before asserting on dialogs, toasts, started intents or logs. Requests
 * go to the server whose address is in the downloader.server property. Tests that need a
 * particular reply swap in a second server from serverAnswering and restore the first in a finally
 * block.
 */
package com.zalvaro.all.video.downloader;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import app.billing.*;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.Purchase;
import com.github.javiersantos.appupdater.AppUpdaterUtils;
import com.zalvaro.all.video.downloader.models.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Short alias for the storage permission, used in grants, denials and the permission-result
     * arrays.
     */
    static final String W = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
    static final String STORE = "https://play.google.com/store/apps/details?id=com.zalvaro.all.video.downloader";
    /**
     * Minimal cached "our apps" reply with one entry, written to our_apps.txt so cached content
     * can be told apart from the server's list.
     */
    static final String KEPT = "{\"responseCode\":1,\"arrlstOurApps\":[{\"title\":\"Kept\",\"redirect_url\":\"k\"}]}";

    @BeforeClass
    public static void server() throws Exception {
        System.setProperty("downloader.server", standin.StandInServer.start(0));
    }

    /**
     * setStoreVersion is static, so the "2.0" set by updateCheckerOffersTheStorePage would
     * otherwise make later starts show the update dialog.
     */
    @After
    public void noNewerStoreVersion() {
        AppUpdaterUtils.setStoreVersion(null);
    }

    /**
     * The grant or denial must be in place before setup runs the lifecycle, because the activity
     * asks for storage as soon as it starts.
     */
    static ActivityController<MainActivity> launch(Intent intent, boolean granted) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        if (granted) {
            app.grantPermissions(W);
        } else {
            app.denyPermissions(W);
        }
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    static MainActivity start() {
        return launch(null, true).get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Up to 200 rounds of a 25 ms real sleep followed by advancing the main looper's clock 50 ms,
     * so delayed posts also run. That gives background work about five seconds of real time before
     * the final assertion fails the test.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Presses a button on the most recent AlertDialog and returns that dialog, so callers can
     * check whether it is still showing or compare it with another.
     */
    static AlertDialog press(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        idle();
        return dialog;
    }

    /**
     * Every title is followed by "|", so three tabs give "Download|Status|Extra features|".
     */
    static String tabs(MainActivity a) {
        String titles = "";
        for (int i = 0; i < a.getTabLayout().getTabCount(); i++) {
            titles += a.getTabLayout().getTabAt(i).getText() + "|";
        }
        return titles;
    }

    static void menu(MainActivity a, int item) {
        shadowOf(a).clickMenuItem(item);
    }

    static void toast(String expected) {
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Throws a NullPointerException when no activity was started.
     */
    static String started(MainActivity a) {
        return shadowOf(a).getNextStartedActivity().getDataString();
    }

    static String firstApp(MainActivity a) {
        return ((OurAppsResponse.OurApps) a.getOurAppsList().getAdapter().getItem(0)).getTitle();
    }

    @Test
    public void startAsksForStorageShowsTabsAndClosesWhenRefusedOrCancelled() {
        assertEquals("Download|Status|Extra features|", tabs(start()));
        // Refusing storage and answering request 1001 with -1 shows the denied toast and finishes
        // the activity.
        MainActivity a = launch(null, false).get();
        assertEquals(W, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        a.onRequestPermissionsResult(1001, new String[]{W}, new int[]{-1});
        toast(a.getString(R.string.info_permission_denied));
        assertTrue(a.isFinishing());
        // With a rationale due, a dialog appears first. Its neutral button asks again with request
        // code 1001, and a grant (0) brings up the three tabs; its negative button ends the same
        // way as a refusal.
        shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(W, true);
        MainActivity b = launch(null, false).get();
        press(AlertDialog.BUTTON_NEUTRAL);
        assertEquals(1001, shadowOf(b).getLastRequestedPermission().requestCode);
        b.onRequestPermissionsResult(1001, new String[]{W}, new int[]{0});
        assertEquals(3, b.getTabLayout().getTabCount());
        MainActivity c = launch(null, false).get();
        press(AlertDialog.BUTTON_NEGATIVE);
        toast(c.getString(R.string.info_permission_denied));
        assertTrue(c.isFinishing());
    }

    @Test
    public void eachLanguageSwitchesTheScreenAndHoldsAfterRestart() {
        // The two arrays pair by index: each language entry with the word the first tab should
        // show afterwards.
        int[] entries = {R.id.l_english, R.id.l_arabic, R.id.l_urdu, R.id.l_german, R.id.l_turkey, R.id.l_portougese, R.id.l_chinese, R.id.l_hindi};
        String[] download = {"Download", "تنزيل", "ڈاؤن لوڈ", "Herunterladen", "İndir", "Baixar", "下载", "डाउनलोड"};
        ActivityController<MainActivity> c = launch(null, true);
        for (int i = 0; i < entries.length; i++) {
            menu(c.get(), R.id.action_language);
            ShadowDialog.getLatestDialog().findViewById(entries[i]).performClick();
            idle();
            assertTrue(tabs(c.get()).startsWith(download[i] + "|"));
        }
        // A fresh start still shows the last choice, Hindi, so the language outlives the activity
        // that set it.
        assertTrue(tabs(start()).startsWith("डाउनलोड|"));
    }

    @Test
    public void whatsAppChoiceIsSavedAndTheMenuOffersTheOther() {
        ActivityController<MainActivity> c = launch(null, true);
        // Choosing business WhatsApp stores "bus" under "whatsapp" in whatsapp_pref.
        menu(c.get(), R.id.action_shwbusinesswhatsapp);
        idle();
        assertEquals("bus", c.get().getSharedPreferences("whatsapp_pref", 0).getString("whatsapp", null));
        // The PopupMenu only supplies an empty Menu to pass into onCreateOptionsMenu; the rebuilt
        // menu hides the chosen item and shows the other.
        Menu menu = new PopupMenu(c.get(), c.get().getTabLayout()).getMenu();
        c.get().onCreateOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.action_shwmainwhatsapp).isVisible());
        assertFalse(menu.findItem(R.id.action_shwbusinesswhatsapp).isVisible());
    }

    @Test
    public void rateOpensTheStoreOrElseTheWebLinkAndLaterCloses() {
        MainActivity a = start();
        menu(a, R.id.action_rate);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=" + a.getPackageName(), started(a));
        // no store app: only a browser takes the web link
        shadowOf(a.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE)), browser);
        menu(a, R.id.action_rate);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(STORE, started(a));
        menu(a, R.id.action_rate);
        assertFalse(press(AlertDialog.BUTTON_NEGATIVE).isShowing());
    }

    @Test
    public void ourAppsComeFromTheServerWithoutThisAppAndAreKept() throws Exception {
        MainActivity a = start();
        menu(a, R.id.action_ourApps);
        // The list arrives from the server after the menu click, so the test polls for the
        // adapter.
        waitFor(() -> a.getOurAppsList().getAdapter() != null);
        ListView list = a.getOurAppsList();
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Photo Collage Maker", ((TextView) row.findViewById(R.id.txtTitle)).getText().toString());
        ImageView icon = row.findViewById(R.id.ivIcon);
        waitFor(() -> icon.getDrawable() != null);
        // The icon is decoded from the server's image, 12 pixels wide here.
        assertEquals(12, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());
        // The reply is cached in full: the second entry's title, "Voice Recorder", is in
        // our_apps.txt.
        assertTrue(AppConstants.readFromFile(a, "our_apps.txt").contains("Voice Recorder"));
        list.performItemClick(row, 0, 0);
        assertEquals("https://play.google.com/store/apps/details?id=com.zalvaro.photo.collage", started(a));
    }

    @Test
    public void keptListIsShownWhenFreshRefetchedWhenOldAndErrorsShow() throws Exception {
        MainActivity a = start();
        AppConstants.writeToFile(a, "our_apps.txt", KEPT);
        new AppPrefs(a).preferences.edit().putString("our_apps_fetched_date", AppConstants.getCurrentDate()).commit();
        menu(a, R.id.action_ourApps);
        // A fixed sleep is used instead of waitFor because the expected outcome is that nothing
        // changes: after 300 ms the list still shows the cached entry and the file is untouched.
        Thread.sleep(300);
        idle();
        assertEquals("Kept", firstApp(a));
        assertEquals(KEPT, AppConstants.readFromFile(a, "our_apps.txt"));
        // An old fetched date shows the cached list at once, then a refetch replaces it and stamps
        // today's date.
        new AppPrefs(a).preferences.edit().putString("our_apps_fetched_date", "2000-01-01").commit();
        menu(a, R.id.action_ourApps);
        assertEquals("Kept", firstApp(a));
        waitFor(() -> "Photo Collage Maker".equals(firstApp(a)));
        assertEquals(AppConstants.getCurrentDate(), new AppPrefs(a).getFetchedDate());
        // an error reply is not kept, so the next opening asks again
        new AppPrefs(a).preferences.edit().putString("our_apps_fetched_date", "2000-01-01").commit();
        String server = System.getProperty("downloader.server");
        // The previous address was saved just above and is restored in finally, so this error-only
        // server never outlives the test.
        System.setProperty("downloader.server", serverAnswering("apps-server.example/android/ourapps.json", "{\"responseCode\":2}"));
        try {
            menu(a, R.id.action_ourApps);
            waitFor(() -> a.getString(R.string.server_error).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty("downloader.server", server);
        }
        // The error neither updates the date nor overwrites the file from the earlier good fetch.
        assertEquals("2000-01-01", new AppPrefs(a).getFetchedDate());
        assertTrue(AppConstants.readFromFile(a, "our_apps.txt").contains("Voice Recorder"));
        // reply codes 0 and 2, then no network and nothing kept
        a.parseOurApps("{\"responseCode\":0}");
        toast(a.getString(R.string.check_internet));
        a.parseOurApps("{\"responseCode\":2}");
        toast(a.getString(R.string.server_error));
        a.deleteFile("our_apps.txt");
        new AppPrefs(a).preferences.edit().clear().commit();
        // With no cached file, no stored date and no active network, opening the list only shows
        // the check-internet toast.
        shadowOf(a.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        menu(a, R.id.action_ourApps);
        toast(a.getString(R.string.check_internet));
    }

    @Test
    public void privacyOpensThePolicyScreen() {
        MainActivity a = start();
        menu(a, R.id.action_privacy);
        // The started intent is fed straight into a PrivacyPolicy activity; its content view is a
        // ViewGroup whose first child holds the policy text.
        PrivacyPolicy p = Robolectric.buildActivity(PrivacyPolicy.class, shadowOf(a).getNextStartedActivity()).setup().get();
        ViewGroup scroll = (ViewGroup) ((ViewGroup) p.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(p.getString(R.string.privacy_message), ((TextView) scroll.getChildAt(0)).getText().toString());
    }

    /**
     * Writes reply at the relative path file inside a new temporary directory, then starts another
     * server with standin.data pointing there and returns its address. For example,
     * "apps-server.example/android/ourapps.json" becomes that path under the temporary directory.
     * The property is cleared in finally, so servers started later do not see it.
     */
    static String serverAnswering(String file, String reply) throws Exception {
        Path data = Files.createTempDirectory("standin");
        Path answer = data.resolve(file);
        // The parent directories of the relative path must exist before writeString can create the
        // file.
        Files.createDirectories(answer.getParent());
        Files.writeString(answer, reply);
        System.setProperty("standin.data", data.toString());
        try {
            return standin.StandInServer.start(0);
        } finally {
            System.clearProperty("standin.data");
        }
    }

    static MainActivity launchAndWaitForVersion(int cCount) throws Exception {
        // A launcher intent starts the activity as from the home screen. getRetryCount reaching
        // cCount shows the version reply has been handled, and the extra idle lets any dialog it
        // posts appear.
        MainActivity a = launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), true).get();
        waitFor(() -> a.getRetryCount() == cCount);
        idle();
        return a;
    }

    @Test
    public void versionCheckAsksForANewerVersionOnceADay() throws Exception {
        launchAndWaitForVersion(5); // the stand-in server's cCount; its vCode is not newer
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        String server = System.getProperty("downloader.server");
        // A reply with a higher vCode makes the next launch show the update dialog, whose positive
        // button goes to STORE.
        System.setProperty("downloader.server", serverAnswering("downloader.example/android/version/vcode.json", "{\"vCode\":2,\"cCount\":7}"));
        try {
            MainActivity a = launchAndWaitForVersion(7);
            AlertDialog update = press(AlertDialog.BUTTON_POSITIVE);
            assertEquals(a.getString(R.string.update_title), shadowOf(update).getTitle().toString());
            assertEquals(STORE, started(a));
            // The second launch shows a new dialog, answered with its negative button. The third
            // shows none, since the latest dialog is still that one, so after a refusal the prompt
            // does not return the same day.
            launchAndWaitForVersion(7);
            AlertDialog later = press(AlertDialog.BUTTON_NEGATIVE);
            assertNotSame(update, later);
            launchAndWaitForVersion(7);
            assertSame(later, ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            System.setProperty("downloader.server", server);
        }
    }

    @Test
    public void updateCheckerOffersTheStorePage() {
        // A store version of "2.0" is reported as available, so the update checker's dialog opens
        // on start and its positive button goes to STORE.
        AppUpdaterUtils.setStoreVersion("2.0");
        MainActivity a = start();
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(STORE, started(a));
    }

    @Test
    public void productIsQueriedPurchaseAcknowledgedAndNextStartLoadsNoBanner() throws Exception {
        MainActivity a = start();
        // Before the purchase the banner container holds one ad view.
        assertEquals(1, a.getBannerAdView().getChildCount());
        // The product query is taken as done once a TAG_INAPP log line mentions remove_ads.
        waitFor(() -> ShadowLog.getLogsForTag("TAG_INAPP").stream().anyMatch(l -> l.msg.contains("remove_ads")));
        Purchase bought = new Purchase(a.getString(R.string.productidcode), "token", Purchase.PurchaseState.PURCHASED, false);
        ((BillingClientImpl) a.getBillingClient()).simulatePurchase(bought);
        assertEquals("ppp", a.getSharedPreferences("whatsapp_pref", 0).getString("inappads", null));
        assertEquals(0, start().getBannerAdView().getChildCount());
    }

    static MainActivity share(String text) {
        // Launches with a plain-text ACTION_SEND, the way another app shares a link.
        return launch(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), true).get();
    }

    static String handedOn() {
        // Reads the last message logged under downloadFileName12, trimmed; an empty log makes get
        // throw.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("downloadFileName12");
        return logs.get(logs.size() - 1).msg.trim();
    }

    static String linkField(MainActivity a) {
        return ((TextView) a.findViewById(R.id.etLink)).getText().toString();
    }

    @Test
    public void sharedTextHandsTheCutLinkOn() {
        // Links from Josh, Chingari, Bemate and Snack are cut out of their surrounding text, with
        // either scheme, and handed on through the log; a Snack link also shows the link progress
        // dialog.
        share("Watch http://share.myjosh.in/webshare/v/abc Download Josh for more videos like this!");
        assertEquals("http://share.myjosh.in/webshare/v/abc", handedOn());
        share("See https://chingari.io/share/post?id=42 For more such entertaining videos");
        assertEquals("https://chingari.io/share/post?id=42", handedOn());
        share("Bemate https://bemate.com/v/77");
        assertEquals("https://bemate.com/v/77", handedOn());
        MainActivity snack = share("Snack http://sck.io/p/Ab12Cd Click this link to watch");
        assertEquals("http://sck.io/p/Ab12Cd", handedOn());
        assertTrue(ShadowDialog.getShownDialogs().contains(snack.getLinkProgressDialog()));
        // Instagram and Likee links are put into the etLink field instead, and empty or null text
        // shows the enter-valid toast.
        assertEquals("https://www.instagram.com/p/ABC/", linkField(share("https://www.instagram.com/p/ABC/")));
        assertEquals("https://likee.video/v/9", linkField(share("Look https://likee.video/v/9")));
        toast(share("").getString(R.string.enter_valid));
        toast(share(null).getString(R.string.enter_valid));
        assertEquals("http://likee.video/v/9", linkField(share("Look http://likee.video/v/9")));
        share("Watch https://share.myjosh.in/webshare/v/abc");
        assertEquals("https://share.myjosh.in/webshare/v/abc", handedOn());
        share("https://chingari.io/share/post?id=42");
        assertEquals("https://chingari.io/share/post?id=42", handedOn());
        share("Bemate http://bemate.com/v/78");
        assertEquals("http://bemate.com/v/78", handedOn());
    }

    @Test
    public void backShowsTheExitDialogAndNoClosesIt() {
        // Back shows an exit dialog, and its No button dismisses it.
        start().onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.btn_exitdialog_no).performClick();
        assertFalse(exit.isShowing());
    }
}
