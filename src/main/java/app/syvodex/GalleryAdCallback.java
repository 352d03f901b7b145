/*
 * Gives the gallery its own callback type while reusing StoryAdCallback's logging and parent
 * reference unchanged.
 */
package app.syvodex;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The gallery interstitial's full-screen callback; like the Status tab's, it only logs what the
 * ad did.
 */
public class GalleryAdCallback extends StoryAdCallback {

    public GalleryAdCallback(InterstitialAdLoadCallback parent) {
        super(parent);
    }
}
