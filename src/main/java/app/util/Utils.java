/*
 * Static helpers: a connectivity check, a short toast, a blank-text test, and the server URL
 * rewrite that every shown network call goes through.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class Utils {

    public static boolean isNetworkAvailable(Context context) {
        // A null context or a missing connectivity service both read as offline.
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static boolean isEmpty(String text) {
        // Whitespace-only text counts as empty, as does null.
        return text == null || text.trim().isEmpty();
    }

    /**
     * The address to call for a server URL written in the code. When the system property
     * downloader.server is set (the stand-in server), "https://host/path" becomes
     * "<downloader.server>/host/path"; unset, the URL stands as written.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty("downloader.server");
        if (server == null || url == null || !url.contains("://")) {
            return url;
        }
        return server + "/" + url.substring(url.indexOf("://") + 3);
    }
}
