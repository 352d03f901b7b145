package app.ui.ads;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zalvaro.all.video.downloader.InstagramBulkDownloader;
import com.zalvaro.all.video.downloader.R;
import com.zalvaro.all.video.downloader.extraFeatures.videolivewallpaper.MainActivityLivewallpaper;
import com.zalvaro.all.video.downloader.facebookstorysaver.FacebookPrivateWebview;

import app.util.Utils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Dispatches on fragment.lastClickedButton, which must be non-null or
 * onAdDismissedFullScreenContent() throws.
 */
public class MenuActionAdListener extends FullScreenContentCallback {
    public final ExtraFeaturesFragment.HomeFragmentTask host;

    public MenuActionAdListener(ExtraFeaturesFragment.HomeFragmentTask homeFragmentTask) {
        this.host = homeFragmentTask;
    }

    // Runs the action of the last clicked button once the interstitial is dismissed
    @Override
    public void onAdDismissedFullScreenContent() {
        if (this.host.fragment.lastClickedButton.equals("btn_one")) {
            this.host.fragment.startActivity(new Intent(this.host.fragment.getActivity(), MainActivityLivewallpaper.class));
        } else if (this.host.fragment.lastClickedButton.equals("bulk_card")) {
            this.host.fragment.startActivity(new Intent(this.host.fragment.getActivity(), InstagramBulkDownloader.class));
            ExtraFeaturesFragment.checkAdState(this.host.fragment);
        } else if (this.host.fragment.lastClickedButton.equals("our_apps")) {
            this.host.fragment.fromOurApps = true;
            // A cached list opens the dialog at once. Otherwise the dialog opens only when isNetworkAvailable()
            // returns true, with the progress bar shown and tryOurAppView hidden, and a toast
            // appears when it returns false.
            if (this.host.fragment.appPrefs.getOurApps() != null) {
                this.host.fragment.showOurAppsDialog();
            } else if (Utils.isNetworkAvailable(this.host.fragment.getContext())) {
                this.host.fragment.showOurAppsDialog();
                this.host.fragment.progressBar.setVisibility(View.VISIBLE);
                this.host.fragment.tryOurAppView.setVisibility(View.GONE);
            } else {
                Toast.makeText(this.host.fragment.getContext(), R.string.check_internet, Toast.LENGTH_SHORT).show();
            }
        } else if (this.host.fragment.lastClickedButton.equalsIgnoreCase("fbVideo")) {
            this.host.fragment.startActivity(new Intent(this.host.fragment.getActivity(), FacebookPrivateWebview.class));
        }
        // Resetting the count and dropping the used interstitial means the next ad has to be
        // loaded again before it can be shown.
        ExtraFeaturesFragment.clickCount = 0;
        this.host.fragment.interstitialAd = null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }
}
