/*
 * Robolectric tests of what each screen shows right after it starts. MainActivity, launched as the
 * launcher would, must show three tabs in a fixed order with page 0 selected, the Download page's
 * view visible and an AdView in the banner container. GalleryActivity must show four tab titles
 * and four pages. Each test builds and sets up its activity, then idles the main looper so that
 * work posted during setup has run before any view is read.
 */
package com.zalvaro.all.video.downloader;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void server() throws Exception {
        // Runs once before any test, so the address that StandInServer.start(0) returns is already
        // in downloader.server when the activities are built.
        System.setProperty("downloader.server", StandInServer.start(0));
    }

    private static String[] titles(TabLayout tabs) {
        String[] titles = new String[tabs.getTabCount()];
        for (int i = 0; i < titles.length; i++) {
            // String.valueOf turns a missing text into "null" instead of throwing, so an untitled
            // tab fails the array comparison rather than erroring.
            titles[i] = String.valueOf(tabs.getTabAt(i).getText());
        }
        return titles;
    }

    @Test
    public void launcherStartShowsThreeTabsTheDownloadPageAndTheBanner() {
        // Granted before the activity is built, so any permission check made during setup already
        // finds the permission held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        TabLayout tabs = activity.findViewById(R.id.tabs);
        org.junit.Assert.assertArrayEquals(new String[]{"Download", "Status", "Extra features"}, titles(tabs));
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(0, pager.getCurrentItem());
        assertNotNull("the Download tab's view is shown", activity.findViewById(R.id.chkAutoDownload));
        // isShown needs every ancestor to be visible, so this also shows that the Download page is
        // the selected page.
        assertTrue(activity.findViewById(R.id.chkAutoDownload).isShown());
        FrameLayout banner = activity.findViewById(R.id.ad_view_container);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertTrue(activity.findViewById(R.id.adView).isShown());
    }

    @Test
    public void galleryStartedLikeTheGalleryTileShowsFourPages() {
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        TabLayout tabs = gallery.findViewById(R.id.tabsgallery);
        org.junit.Assert.assertArrayEquals(new String[]{"Videos", "All saved", "Images", "Audio"}, titles(tabs));
        assertEquals(4, ((ViewPager) gallery.findViewById(R.id.viewpagergallery)).getAdapter().getCount());
    }
}
