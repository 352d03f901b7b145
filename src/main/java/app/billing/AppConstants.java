/*
 * Static helpers for the apps list: today's date and the day gap between two dates in one
 * yyyy-MM-dd form, text written to and read from app-private files, the Base64 form of the request
 * parameter, short error toasts, and PNG saving of icons. Dates from getCurrentDate feed
 * daysBetween. readFromFile pairs with writeToFile on the same file name, and AppPrefs reads its
 * kept reply through readFromFile.
 */
package app.billing;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.util.Base64;
import android.widget.Toast;

import app.download.DownloadHelper;

import com.zalvaro.all.video.downloader.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shared helpers of the "our apps" list: dates of the cached reply, the private cache file, the
 * request parameter, the error messages and the saved icons.
 */
public class AppConstants {

    /**
     * Shared by getCurrentDate and daysBetween, so a date written by one parses in the other;
     * Locale.US keeps the digits ASCII whatever the device language.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd";

    // What the apps server is asked for; sent encoded by encodeParam.
    public static String requestParam = "{\"request\":\"our_apps\",\"package\":\"com.zalvaro.all.video.downloader\"}";

    public static String getCurrentDate() {
        // A new formatter is made per call because SimpleDateFormat keeps internal state and is
        // not thread-safe.
        return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(new Date());
    }

    // Whole days from the first date to the second; an unreadable date counts as a day old.
    public static long daysBetween(String from, String to) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        try {
            // Both dates parse to midnight in the default time zone, so the millisecond gap
            // divided by 86,400,000 gives whole days. From the 1st to the 3rd of a month gives 2,
            // a later from gives a negative count, and integer division drops any part day.
            return (format.parse(to).getTime() - format.parse(from).getTime()) / (24L * 60 * 60 * 1000);
        } catch (ParseException e) {
            return 1;
        }
    }

    public static void writeToFile(Context context, String name, String text) {
        // MODE_PRIVATE replaces any earlier content instead of appending. A failed write is only
        // printed, so the caller cannot tell it from success.
        try (OutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // The file's text, or "" when there is none.
    public static String readFromFile(Context context, String name) {
        // A missing file throws FileNotFoundException, which is an IOException, so it ends in the
        // empty string like any other read error.
        try (InputStream in = context.openFileInput(name)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DownloadHelper.copy(in, bytes);
            return bytes.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }

    public static String encodeParam(String param) {
        // NO_WRAP keeps the result on one line with no newline every 76 characters, so it travels
        // as a single form field.
        return Base64.encodeToString(param.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static void showConnectionError(Context context) {
        Toast.makeText(context, R.string.check_internet, Toast.LENGTH_SHORT).show();
    }

    public static void showServerError(Context context) {
        Toast.makeText(context, R.string.server_error, Toast.LENGTH_SHORT).show();
    }

    // Saves an app icon as a PNG under its name in the private dir "imageDir".
    public static void saveBitmap(Context context, Bitmap bitmap, String name) {
        // getDir creates imageDir under the app's data directory when absent, so the file always
        // has a parent.
        File directory = new ContextWrapper(context).getDir("imageDir", Context.MODE_PRIVATE);
        try (FileOutputStream out = new FileOutputStream(new File(directory, name))) {
            // The quality value is ignored for lossless PNG; a file of the same name is
            // overwritten.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
