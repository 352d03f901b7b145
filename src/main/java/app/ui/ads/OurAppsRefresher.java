/*
 * Runnable that parseOurApps posts to the UI thread to settle the promoted-apps dialog: depending
 * on Utils.isNetworkAvailable and whether ourApps has entries, it either retries the fetch or
 * toggles the fragment's spinner, heading and list views.
 */
package app.ui.ads;

import android.view.View;

import app.util.Utils;

public class OurAppsRefresher implements Runnable {
    /**
     * showOurAppsDialog must already have assigned the fragment's view fields, since run uses them
     * without null checks.
     */
    public final ExtraFeaturesFragment fragment;

    public OurAppsRefresher(ExtraFeaturesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (Utils.isNetworkAvailable(fragment.getContext())) {
            // When Utils.isNetworkAvailable returns true and nothing was parsed, the fetch is retried.
            // Otherwise the list is shown if non-empty, or the spinner if empty.
            if (fragment.ourApps == null || fragment.ourApps.size() == 0) {
                fragment.loadOurApps();
            } else {
                fragment.progressBar.setVisibility(View.GONE);
                fragment.tryOurAppView.setVisibility(View.VISIBLE);
                fragment.appsListView.setVisibility(View.VISIBLE);
            }
        } else {
            if (fragment.ourApps != null && fragment.ourApps.size() > 0) {
                fragment.appsListView.setVisibility(View.VISIBLE);
                fragment.progressBar.setVisibility(View.GONE);
                fragment.tryOurAppView.setVisibility(View.VISIBLE);
            } else {
                fragment.progressBar.setVisibility(View.VISIBLE);
                fragment.tryOurAppView.setVisibility(View.GONE);
                fragment.appsListView.setVisibility(View.GONE);
            }
        }
    }
}
