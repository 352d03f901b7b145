/*
 * Keeps the activity's inAppAdsState pointing at the latest loaded interstitial.
 */
package app.ui.ads.wallpaper;

import com.zalvaro.all.video.downloader.extraFeatures.videolivewallpaper.MainActivityLivewallpaper;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class WallpaperAdLoadListener extends InterstitialAdLoadCallback {
    public final MainActivityLivewallpaper activity;

    public WallpaperAdLoadListener(MainActivityLivewallpaper mainActivityLivewallpaper) {
        this.activity = mainActivityLivewallpaper;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // A failed load sets the field to null, so an ad from an earlier load does not outlive a
        // later failure.
        this.activity.inAppAdsState = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        this.activity.inAppAdsState = interstitialAd;
    }
}
