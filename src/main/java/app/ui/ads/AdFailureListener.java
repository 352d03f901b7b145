/*
 * Ignores ad load failures, and does not keep the fragment given to its constructor.
 */
package app.ui.ads;

import com.google.android.gms.ads.AdListener;

public class AdFailureListener extends AdListener {

    public AdFailureListener(ExtraFeaturesFragment extraFeaturesFragment) {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
