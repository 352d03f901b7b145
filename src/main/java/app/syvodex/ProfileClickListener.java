/*
 * Opens the profile screen for a row's user, or shows a loaded interstitial once the adapter's
 * click limit is reached; in that case the profile opens when the ad is dismissed.
 */
package app.syvodex;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalvaro.all.video.downloader.BulkDownloader_ProfileActivity;
import com.zalvaro.all.video.downloader.models.bulkdownloader.UserUser;

public class ProfileClickListener implements View.OnClickListener {
    public final ProfileAdapter adapter;
    public final UserUser user;

    public ProfileClickListener(ProfileAdapter profileAdapter, UserUser user) {
        this.adapter = profileAdapter;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        // The row's own user, not the last one bound
        adapter.currentUser = user;
        // Below the limit the counter grows and the profile opens; with maxClicks 3, clicks one to
        // three open directly.
        if(adapter.clickCount < adapter.maxClicks) {
            adapter.clickCount++;
            adapter.context.startActivity(new Intent(adapter.context, BulkDownloader_ProfileActivity.class)
                            .putExtra("username", adapter.currentUser.username)
                            .putExtra("pkid", adapter.currentUser.pk)
            );
        }else {
            // At the limit the counter is not increased, so each later click shows the ad if one
            // is loaded, or opens the profile directly otherwise.
            if(adapter.interstitialAd != null){
                adapter.interstitialAd.show((Activity) adapter.context);
            }else {
                adapter.context.startActivity(new Intent(adapter.context, BulkDownloader_ProfileActivity.class)
                                .putExtra("username", adapter.currentUser.username)
                                .putExtra("pkid", adapter.currentUser.pk)
                );
            }
        }
    }
}
