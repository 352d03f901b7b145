/*
 * A click handler bound to a StoryAdapter row. It copies that status file into the save folder,
 * refreshes the list, and advances the adapter's shared ad counter.
 */
package app.syvodex;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import app.download.DownloadHelper;

import com.zalvaro.all.video.downloader.models.StoryModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the row's status into "<external storage>/Video and Status downloader/" under its own
 * name; the rebind then shows the done mark. Every adFrequency-th save shows the interstitial.
 */
public class StoryDownloadClickListener implements View.OnClickListener {

    public final StoryAdapter adapter;
    public final int position;

    public StoryDownloadClickListener(StoryAdapter storyAdapter, int position) {
        this.adapter = storyAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        StoryModel story = (StoryModel) adapter.stories.get(position);
        File saved = new File(DownloadHelper.saveFolder(), story.getFilename());
        // Both streams close when the try ends. A failed copy is logged and returns before the
        // refresh and the counter, so failures never count toward an ad.
        try (InputStream in = new FileInputStream(story.getUri().getPath()); OutputStream out = new FileOutputStream(saved)) {
            DownloadHelper.copy(in, out);
        } catch (IOException e) {
            Log.e("mmm", "save failed", e);
            return;
        }
        adapter.notifyDataSetChanged();
        // The counter climbs to adFrequency and then resets. With adFrequency 4 and the counter at
        // 1, three saves raise it to 4, and the next save resets it to 1 and shows the ad.
        if (adapter.adCounter < adapter.adFrequency) {
            adapter.adCounter++;
        } else {
            adapter.adCounter = 1;
            // Without a loaded ad the counter still resets, so that turn is skipped, not retried.
            // The context must be an Activity for the cast.
            if (adapter.interstitialAd != null) {
                adapter.interstitialAd.show((Activity) adapter.context);
            }
        }
    }

}
