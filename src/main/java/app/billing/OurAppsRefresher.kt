/*
 * Chooses which of three views in the activity's apps section to show. When filteredApps holds
 * entries, the list and its caption appear and the progress bar hides, whatever the network state.
 * With no entries, a connected device calls loadOurApps, while an offline one shows only the
 * progress bar. Every view is force-unwrapped, so run must execute only after those views exist.
 */
package app.billing

import android.view.View
import app.util.Utils
import com.zalvaro.all.video.downloader.MainActivity

/**
 * Runnable to refresh the state of the "Our Apps" section.
 */
class OurAppsRefresher(private val mainActivity: MainActivity) : Runnable {
    override fun run() {
        if (Utils.isNetworkAvailable(mainActivity.appContext)) {
            if (mainActivity.filteredApps != null && mainActivity.filteredApps!!.isNotEmpty()) {
                mainActivity.progressBar!!.visibility = View.GONE
                mainActivity.tryYourAppText!!.visibility = View.VISIBLE
                mainActivity.ourAppsList!!.visibility = View.VISIBLE
            } else {
                // Visibility is left unchanged on this path, so the views keep whatever state they
                // already had.
                mainActivity.loadOurApps()
            }
        } else if (mainActivity.filteredApps != null && mainActivity.filteredApps!!.isNotEmpty()) {
            mainActivity.ourAppsList!!.visibility = View.VISIBLE
            mainActivity.progressBar!!.visibility = View.GONE
            mainActivity.tryYourAppText!!.visibility = View.VISIBLE
        } else {
            // When offline with nothing to show, the spinner stays up and the list stays hidden
            // until a later run finds entries.
            mainActivity.progressBar!!.visibility = View.VISIBLE
            mainActivity.tryYourAppText!!.visibility = View.GONE
            mainActivity.ourAppsList!!.visibility = View.GONE
        }
    }
}
