// Stand-in for com.github.javiersantos.appupdater.AppUpdaterUtils (AppUpdater, not served here):
// asks the store for the app's latest version. The stand-in store knows no newer version than the
// installed one unless a test's own call to setStoreVersion names one.
package com.github.javiersantos.appupdater;

import android.content.Context;
import android.content.pm.PackageManager;

import com.github.javiersantos.appupdater.enums.AppUpdaterError;
import com.github.javiersantos.appupdater.objects.Update;

public class AppUpdaterUtils {
    public interface UpdateListener {
        void onSuccess(Update update, Boolean isUpdateAvailable);

        void onFailed(AppUpdaterError error);
    }

    private static String storeVersion;

    private final Context context;
    private UpdateListener listener;

    public AppUpdaterUtils(Context context) {
        this.context = context;
    }

    // For tests only: the version that the store offers from now on (null: none newer).
    public static void setStoreVersion(String version) {
        storeVersion = version;
    }

    public AppUpdaterUtils withListener(UpdateListener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        if (storeVersion != null) {
            listener.onSuccess(new Update(storeVersion), true);
            return;
        }
        String installed = null;
        try {
            installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // the installed version stays unknown
        }
        // The listener hears this before start returns, with the installed version as the latest,
        // whereas AppUpdater asks the store in the background.
        listener.onSuccess(new Update(installed), false);
    }
}
