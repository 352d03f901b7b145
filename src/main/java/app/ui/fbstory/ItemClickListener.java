/*
 * Opens the tapped story, or shows the adapter's interstitial once clickCount reaches 6.
 */
package app.ui.fbstory;

import android.app.Activity;
import android.view.View;

import app.ui.fbstory.model.FbStoryItem;

public class ItemClickListener implements View.OnClickListener {
    public final FbStoryAdapter adapter;
    public final FbStoryItem item;

    public ItemClickListener(FbStoryAdapter fbStoryAdapter, FbStoryItem fbStoryItem) {
        this.adapter = fbStoryAdapter;
        this.item = fbStoryItem;
    }

    // The first six clicks open the story directly; after that the interstitial is shown first
    @Override
    public void onClick(View view) {
        FbStoryAdapter fbStoryAdapter = this.adapter;
        String str = this.item.url;
        // The URL is saved before branching so AdDismissListener can open it after the ad closes.
        fbStoryAdapter.pendingUrl = str;
        if (fbStoryAdapter.clickCount < 6) {
            FbStoryAdapter fbStoryAdapter2 = this.adapter;
            fbStoryAdapter2.clickCount++;
            fbStoryAdapter2.listener.onStorySelected(str);
        } else if (fbStoryAdapter.clickCount == 6) {
            if (fbStoryAdapter.interstitialAd != null) {
                fbStoryAdapter.interstitialAd.show((Activity) this.adapter.context);
            } else {
                fbStoryAdapter.listener.onStorySelected(str);
            }
        }
    }
}
