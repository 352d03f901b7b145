/*
 * Binds StoryModel entries held in an Object list into card rows, showing each entry's name, a
 * Glide thumbnail and a play overlay for ".mp4" URIs. The download button switches to a done mark
 * when a file with the story's filename already exists in the "Video and Status downloader" folder
 * on external storage. Each bind also re-reads the ad frequency, tries to create that folder and
 * starts an interstitial load, whose result goes into a public field. currentStory and
 * currentHolder are overwritten on every bind, so they hold the most recently bound row, not the
 * one tapped.
 */
package app.syvodex;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.AppSettings;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.zalvaro.all.video.downloader.R;
import com.zalvaro.all.video.downloader.models.StoryModel;

import java.io.File;
import java.util.ArrayList;

/**
 * Raw adapter type: onBindViewHolder casts its holder, so every holder must come from
 * onCreateViewHolder here.
 */
public class StoryAdapter extends RecyclerView.Adapter {


    public class StoryViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView thumbnail;
        public ImageView playButton;
        public ImageView downloadButton;

        public StoryViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.profileUserName);
            thumbnail = view.findViewById(R.id.mainImageView);
            playButton = (ImageView) view.findViewById(R.id.playButtonImage);
            downloadButton = (ImageView) view.findViewById(R.id.downloadID);
        }
    }

    public Context context;
    /**
     * Set again on each bind, so after scrolling it names whichever row was bound last.
     */
    public StoryModel currentStory;
    public StoryViewHolder currentHolder;
    public int currentPosition;
    public int adFrequency;
    public int adCounter = 1;
    public InterstitialAd interstitialAd;
    public ArrayList<Object> stories;

    /**
     * The starting value of 4 applies only until the first bind copies AppSettings.adFrequency.
     */
    public StoryAdapter(Context context2, ArrayList<Object> arrayList, StoryModel storyModel) {
        adFrequency = 4;
        context = context2;
        stories = arrayList;
    }

    @Override
    public int getItemCount() {
        return stories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        StoryViewHolder storyViewHolder = (StoryViewHolder) viewHolder;
        currentHolder = (StoryViewHolder) viewHolder;
        adFrequency = AppSettings.adFrequency;
        // Every element must be a StoryModel, or this cast throws ClassCastException.
        currentStory = (StoryModel) stories.get(i);
        Uri parse = Uri.parse(currentStory.getUri().toString());
        storyViewHolder.title.setText(currentStory.getName());
        if (currentStory.getUri().toString().endsWith(".mp4")) {
            storyViewHolder.playButton.setVisibility(View.VISIBLE);
        } else {
            storyViewHolder.playButton.setVisibility(View.INVISIBLE);
        }
        loadInterstitialAd();
        createAppFolder();
        // Build the image request for the thumbnail and load it into the view
        Glide.with(context).load(currentStory.getUri()).into(storyViewHolder.thumbnail);
        // The listener receives this adapter and the bind-time position.
        storyViewHolder.downloadButton.setOnClickListener(new StoryDownloadClickListener(this, i));
        // A reused holder may still show another story's done mark; the lookup below sets it again.
        storyViewHolder.downloadButton.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_download_color_24dp));
        String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        StringBuilder sb = new StringBuilder();
        // This gives, for example, "/storage/emulated/0/Video and Status downloader/". The
        // following append of "" adds nothing.
        sb.append(absolutePath + "/Video and Status downloader/");
        sb.append("");
        String sb2 = sb.toString();
        Log.d("mmm", "model file name = " + currentStory.getFilename());
        // listFiles returns null when the folder is missing or cannot be read.
        File[] listFiles = new File(sb2).listFiles();
        if (listFiles != null) {
            // Mark the story as downloaded when a file with its name is already saved
            for (int i2 = 0; i2 < listFiles.length; i2++) {
                String name = listFiles[i2].getName();
                Log.d("mmm", listFiles[i2].getName());

                // The match is an exact, case-sensitive name comparison. The loop keeps going
                // after a match, and any later match sets the same icon.
                if (listFiles[i2].getName().equals(currentStory.getFilename())) {

                    currentHolder.downloadButton.setImageDrawable(this.context.getResources().getDrawable(R.drawable.download_done));


                }
            }
            // An empty folder yields a zero-length array and also returns here, so "no data found"
            // is logged only when listFiles returned null.
            return;
        }
        Log.d("mmm", "no data found");
    }

    @Override
    public StoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new StoryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_row_statussaver, (ViewGroup) null, false));
    }

    public final void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        Context adContext = context;
        // Unlike the gallery adapter, a failed load clears the field to null, so a stale ad is not
        // kept.
        InterstitialAd.load(adContext, adContext.getResources().getString(R.string.AdmobInterstitial), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                Log.i("mmm", error.getMessage());
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd loaded) {
                interstitialAd = loaded;
                Log.i("mmm", "onAdLoaded");
                // Inside the anonymous class, `this` is the load callback, not the adapter.
                interstitialAd.setFullScreenContentCallback(new StoryAdCallback(this));
            }
        });
    }


    /**
     * Called on every bind. mkdir creates only the last path component, so it fails if the storage
     * root itself is missing.
     */
    public void createAppFolder() {

        String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        String s = absolutePath + "/" + "Video and Status downloader" + "/";

        File file = new File(s);

        boolean isCreated;
        if (!file.exists()) {
            isCreated = file.mkdir();
        } else {
            isCreated = true;
        }
        // "Already Created" is logged both when the folder existed and when it was just made. A
        // failed mkdir logs nothing.
        if (isCreated) {
            Log.d("Folder", "Already Created");
        }

    }
}
