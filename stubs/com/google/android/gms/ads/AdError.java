// Stand-in for the Google Mobile Ads SDK's AdError (not served here): why a full-screen ad failed
// to show.
package com.google.android.gms.ads;

/**
 * Carries no code, message or domain.
 */
public class AdError {
}
