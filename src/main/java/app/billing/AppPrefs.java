/*
 * Reads the kept apps list: the last fetch date from the our_apps_pref preferences, and the server
 * reply from the private file our_apps.txt through AppConstants.readFromFile.
 */
package app.billing;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Where the "our apps" list is kept: the date of the last fetch in preferences, the reply itself
 * in the private file our_apps.txt.
 */
public class AppPrefs {

    public Context context;
    public SharedPreferences preferences;

    public AppPrefs(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("our_apps_pref", Context.MODE_PRIVATE);
    }

    // The date the list was last fetched, or null when it never was.
    public String getFetchedDate() {
        return preferences.getString("our_apps_fetched_date", null);
    }

    // The kept list (the server's reply), or null when nothing is kept.
    public String getOurApps() {
        String kept = AppConstants.readFromFile(context, "our_apps.txt");
        // readFromFile gives "" for a missing or unreadable file, and that is mapped to null so
        // callers have a single "nothing kept" case.
        return TextUtils.isEmpty(kept) ? null : kept;
    }
}
