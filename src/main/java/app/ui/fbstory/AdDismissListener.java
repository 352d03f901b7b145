package app.ui.fbstory;

import f.f.b.d.a.l_2;

/**
 * Resets the counter, opens the saved URL and requests the next interstitial, in that order.
 */
public class AdDismissListener extends l_2 {
    public final FbStoryAdapter.InterstitialAdListener holder;

    public AdDismissListener(FbStoryAdapter.InterstitialAdListener interstitialAdListener) {
        this.holder = interstitialAdListener;
    }

    @Override
    public void a() {
        // With the counter back at 0, the next six clicks open stories without an ad.
        this.holder.adapter.clickCount = 0;
        this.holder.adapter.listener.onStorySelected(this.holder.adapter.pendingUrl);
        this.holder.adapter.loadInterstitialAd();
    }

    @Override
    public void b(f.f.b.d.a.a adError) {
    }

    @Override
    public void c() {
    }
}
