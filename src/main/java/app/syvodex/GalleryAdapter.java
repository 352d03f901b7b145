/*
 * Binds a list of gallery entries into card rows, showing each entry's name, a Glide-loaded
 * thumbnail and a play overlay for video URIs. Each bind re-reads the ad frequency from
 * AppSettings, starts a fresh interstitial ad load, and attaches open, repost, delete and share
 * click listeners. Each listener receives this adapter together with the row's model, file or
 * position. A loaded interstitial is stored in a public field, so code outside the adapter can
 * reach it.
 */
package app.syvodex;

import android.content.Context;
import android.net.Uri;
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
import com.zalvaro.all.video.downloader.models.GalleryModel;

import java.io.File;
import java.util.ArrayList;

/**
 * Extends the raw adapter type, so onBindViewHolder gets a plain ViewHolder and casts it. Every
 * holder must come from onCreateViewHolder here, or that cast throws.
 */
public class GalleryAdapter extends RecyclerView.Adapter {
    public class GalleryViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView thumbnail;
        public ImageView playButton;
        public ImageView repostButton;
        public ImageView shareButton;
        public ImageView deleteButton;

        /**
         * Views are looked up by id in the inflated row. An id absent from the layout leaves its
         * field null.
         */
        public GalleryViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.profileUserName);
            thumbnail = view.findViewById(R.id.mainImageView);
            playButton = (ImageView) view.findViewById(R.id.playButtonImage);
            repostButton = (ImageView) view.findViewById(R.id.repostID);
            shareButton = (ImageView) view.findViewById(R.id.shareID);
            deleteButton = (ImageView) view.findViewById(R.id.deleteID);
        }
    }

    public Context context;
    public int currentPosition = 0;
    public int adFrequency = 6;
    /**
     * Null until the first load succeeds. Each later successful load replaces it.
     */
    public InterstitialAd interstitialAd;
    public ArrayList<GalleryModel> models;

    /**
     * Keeps the caller's list itself, not a copy, so later edits to that list change what
     * getItemCount and onBindViewHolder see.
     */
    public GalleryAdapter(Context context2, ArrayList<GalleryModel> arrayList) {
        context = context2;
        models = arrayList;
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        GalleryViewHolder galleryViewHolder = (GalleryViewHolder) viewHolder;
        final GalleryModel galleryModel = models.get(i);
        final File file = new File(Uri.parse(galleryModel.getUri().toString()).getPath());
        galleryViewHolder.title.setText(galleryModel.getName());
        // The play overlay shows only for URIs ending in ".mp4" or ".webm". The match is
        // case-sensitive.
        if (galleryModel.getUri().toString().endsWith(".mp4")) {
            galleryViewHolder.playButton.setVisibility(View.VISIBLE);
        } else if (galleryModel.getUri().toString().endsWith(".webm")) {
            galleryViewHolder.playButton.setVisibility(View.VISIBLE);
        } else {
            galleryViewHolder.playButton.setVisibility(View.INVISIBLE);
        }
        // Refreshed from AppSettings on every bind, so the default of 6 holds only until the first
        // row binds.
        adFrequency = AppSettings.adFrequency;
        // A new load starts on every bind, so scrolling through many rows issues many requests.
        // Whichever finishes last is kept.
        loadInterstitialAd();
        // Build the image request for the thumbnail and load it into the view
        Glide.with(context).load(galleryModel.getUri()).into(galleryViewHolder.thumbnail);
        galleryViewHolder.thumbnail.setOnClickListener(new GalleryOpenClickListener(this, galleryModel, file));
        galleryViewHolder.repostButton.setOnClickListener(new GalleryRepostClickListener(this, file, galleryModel));
        // The position is captured when the row is bound, so it is not updated if rows shift
        // without a rebind.
        galleryViewHolder.deleteButton.setOnClickListener(new GalleryDeleteClickListener(this, i));
        galleryViewHolder.shareButton.setOnClickListener(new GalleryShareClickListener(this, file, galleryModel));
    }

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated with no parent, so the root element's layout_ attributes are not
        // applied to the card.
        return new GalleryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gallery_card_row_statussaver, (ViewGroup) null, false));
    }

    public final void loadInterstitialAd() {
        loadAd(new AdRequest.Builder().build());
    }

    /**
     * The ad unit id comes from the AdmobInterstitial string resource. Because the failure
     * callback is empty, a failed load leaves any earlier ad in the field.
     */
    private void loadAd(AdRequest adRequest) {
        Context adContext = context;
        InterstitialAd.load(adContext, adContext.getResources().getString(R.string.AdmobInterstitial), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                // Inside the anonymous class, `this` is the load callback, not the adapter.
                ad.setFullScreenContentCallback(new GalleryAdCallback(this));
            }
        });
    }
}
