/*
 * Runs each download on a new background thread. The thread creates the save folder if needed,
 * copies the URL's stream into name plus ext there, and posts the outcome as a toast back to the
 * main looper. copy is the shared buffered stream copy also used by AppConstants and
 * StoryDownloadClickListener, and saveFolder is the folder that the gallery pages and the Status
 * tab's saves use.
 */
package app.download;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.zalvaro.all.video.downloader.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import app.util.Utils;

// Saves a file from the net into "<external storage>/Video and Status downloader/".
public class DownloadHelper {

    public static void download(final Context context, final String url, final String name, final String ext) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File folder = saveFolder();
                // mkdirs returns false when the folder already exists, which is fine; if it truly
                // cannot be made, opening the output below fails into the catch.
                folder.mkdirs();
                String message;
                try (InputStream in = new URL(url).openStream();
                     OutputStream out = new FileOutputStream(new File(folder, name + ext))) {
                    copy(in, out);
                    message = context.getString(R.string.dl_file_saved, name + ext);
                } catch (Exception e) {
                    // A failed transfer can leave a partial file, so it is removed and the gallery
                    // never lists it.
                    new File(folder, name + ext).delete();
                    message = context.getString(R.string.dl_download_failed);
                }
                final String toast = message;
                // A toast needs a looper thread, so the message is handed to the main one.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Utils.showToast(context, toast);
                    }
                });
            }
        }).start();
    }

    // The save folder, as StoryAdapter spells it.
    public static File saveFolder() {
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Video and Status downloader/");
    }

    public static void copy(InputStream in, OutputStream out) throws IOException {
        // Copies 8 KiB at a time until read returns -1. Neither stream is closed here; the
        // callers' try blocks own them.
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    // A gif is saved the same way.
    public static void downloadGif(Context context, String url, String name, String ext) {
        download(context, url, name, ext);
    }

}
