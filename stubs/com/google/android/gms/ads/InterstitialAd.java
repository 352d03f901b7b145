// Stand-in for the Google Mobile Ads SDK's old InterstitialAd (not served here). loadAd loads at
// once (no network); after show it is no longer loaded.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public String adUnitId;
    public AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    /**
     * Shows nothing and calls no listener.
     */
    public void show() {
        loaded = false;
    }
}
