/*
 * Handles the interstitial's full-screen lifecycle for the profile list. Once the ad is dismissed,
 * it clears the stored ad, resets the click counter and opens the profile screen for the adapter's
 * current user.
 */
package app.syvodex;

import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.zalvaro.all.video.downloader.BulkDownloader_ProfileActivity;

public class InterstitialCloseListener extends FullScreenContentCallback {

    public final InterstitialLoadListener parent;

    public InterstitialCloseListener(InterstitialLoadListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Clearing the ad makes the next over-limit click open the profile directly until another
        // ad loads.
        parent.adapter.interstitialAd = null;
        parent.adapter.clickCount = 0;
        parent.adapter.context.startActivity(new Intent(parent.adapter.context, BulkDownloader_ProfileActivity.class)
                        .putExtra("username", parent.adapter.currentUser.username)
                        .putExtra("pkid", parent.adapter.currentUser.pk)
        );
    }

    @Override
    public void onAdShowedFullScreenContent() {

    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {

    }

}
