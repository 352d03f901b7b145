// Stand-in for the Google Mobile Ads SDK's AdListener (not served here): the banner's and the old
// interstitial's listener. The stand-in ads never fail to load.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }
}
