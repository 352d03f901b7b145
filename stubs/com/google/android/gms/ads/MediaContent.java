// Stand-in for com.google.android.gms.ads.MediaContent (Google Mobile Ads SDK, not served here):
// a native ad's main image or video, shown by a MediaView.
package com.google.android.gms.ads;

public interface MediaContent {
}
