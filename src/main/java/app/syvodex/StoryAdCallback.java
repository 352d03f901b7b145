/*
 * A full-screen ad callback that logs show, dismiss and show-failure events under the tag mmm, and
 * keeps the load callback it was made with. Nothing here loads a next ad or reads the AdError
 * details.
 */
package app.syvodex;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The Status tab interstitial's full-screen callback; it only logs what the ad did.
 */
public class StoryAdCallback extends FullScreenContentCallback {

    public final InterstitialAdLoadCallback parent;

    public StoryAdCallback(InterstitialAdLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.i("mmm", "onAdDismissed");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.i("mmm", "onAdShowed");
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        Log.i("mmm", "onAdFailedToShow");
    }

}
