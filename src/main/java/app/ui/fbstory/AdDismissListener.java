/*
 * Runs when a story interstitial closes. It resets the adapter's click counter, so the next six
 * clicks open stories directly. It opens the story whose URL the click saved in pendingUrl and
 * starts loading a fresh interstitial.
 */
package app.ui.fbstory;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AdDismissListener extends FullScreenContentCallback {
    public final FbStoryAdapter.InterstitialAdListener holder;

    public AdDismissListener(FbStoryAdapter.InterstitialAdListener interstitialAdListener) {
        this.holder = interstitialAdListener;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        this.holder.adapter.clickCount = 0;
        this.holder.adapter.listener.onStorySelected(this.holder.adapter.pendingUrl);
        this.holder.adapter.loadInterstitialAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }
}
