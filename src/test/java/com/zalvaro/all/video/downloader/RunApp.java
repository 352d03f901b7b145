/*
 * Runs the app outside a test suite. main starts a server, points downloader.server at it, then
 * runs Session through JUnitCore, printing each failure's trace and exiting with 0 or 1 by the
 * result. Session plays the first launch: it answers the storage request with a grant, lets queued
 * and background work settle, then walks the visible view tree.
 */
package com.zalvaro.all.video.downloader;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a user would: the stand-in server, then MainActivity launched under
 * Robolectric (its host), the storage permission allowed; prints what the first screen shows and
 * writes a PNG of it (target/first-screen.png).
 */
public class RunApp {

    public static void main(String[] args) throws Exception {
        // The property must be set before JUnitCore runs Session, so the activity built there uses
        // this server.
        System.setProperty("downloader.server", StandInServer.start(0));
        Result result = new JUnitCore().run(Session.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        // The exit code follows the result, so whoever started the program sees 1 when the launch
        // failed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Session {
        @Test
        public void start() throws Exception {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName("com.zalvaro.all.video.downloader", MainActivity.class.getName());
            MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
            // The permissions the activity asked for at launch are handed back unchanged in the
            // result call, together with the activity's own request code.
            String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
            // The user taps Allow
            shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            activity.onRequestPermissionsResult(activity.getPERMISSION_REQUEST_CODE(), asked,
                    new int[]{PackageManager.PERMISSION_GRANTED});
            // Idle, a 500 ms real pause for background replies, then idle again to run what they
            // posted.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            View root = activity.getWindow().getDecorView();
            System.out.println("First screen of " + activity.getString(R.string.app_name) + ":");
            print(root, "  ");
            // createBitmap needs a nonzero width and height, so this relies on setup having laid
            // out the decor view.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/first-screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture of the screen: target/first-screen.png");
        }

        /**
         * Prints visible views with non-empty text in tree order. An invisible or gone view hides
         * its whole subtree, and the indent stays the same at every depth, so the output is a flat
         * list.
         */
        private static void print(View view, String indent) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    print(group.getChildAt(i), indent);
                }
            }
        }
    }
}
