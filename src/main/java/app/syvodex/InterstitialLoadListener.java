/*
 * Receives the result of an interstitial load and, on success, stores the ad on the profile
 * adapter and attaches a dismissal callback that continues to the profile screen.
 */
package app.syvodex;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialLoadListener extends InterstitialAdLoadCallback {

    public final ProfileAdapter adapter;

    public InterstitialLoadListener(ProfileAdapter profileAdapter) {
        this.adapter = profileAdapter;
    }

    /**
     * A failed load leaves the adapter's stored ad as it was.
     */
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        adapter.interstitialAd = ad;
        adapter.interstitialAd.setFullScreenContentCallback(new InterstitialCloseListener(this));
    }

}
