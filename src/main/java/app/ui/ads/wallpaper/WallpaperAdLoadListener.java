package app.ui.ads.wallpaper;

import com.zalvaro.all.video.downloader.extraFeatures.videolivewallpaper.MainActivityLivewallpaper;

import f.f.b.d.a.d0.b;
import f.f.b.d.a.n_2;

/**
 * Keeps the latest interstitial in activity.inAppAdsState.
 */
public class WallpaperAdLoadListener extends b {
    public final MainActivityLivewallpaper activity;

    public WallpaperAdLoadListener(MainActivityLivewallpaper mainActivityLivewallpaper) {
        this.activity = mainActivityLivewallpaper;
    }

    @Override
    public void a(n_2 loadAdError) {
        // A failed load clears any earlier ad, so a stale one is never kept.
        this.activity.inAppAdsState = null;
    }

    @Override
    public void b(Object interstitialAd) {
        this.activity.inAppAdsState = (f.f.b.d.a.d0.a) interstitialAd;
    }
}
