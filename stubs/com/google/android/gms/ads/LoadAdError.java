// Stand-in for the Google Mobile Ads SDK's LoadAdError (not served here): why an ad failed to
// load, with its message.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    private String message;

    /**
     * Always null here.
     */
    public String getMessage() {
        return message;
    }
}
