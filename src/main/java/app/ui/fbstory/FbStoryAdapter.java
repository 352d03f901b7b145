/*
 * Lists story items in a RecyclerView, each with title, count, rounded thumbnail and avatar, and
 * can be filtered by title. allItems is the full list and items the shown one; FbStoryFilter
 * replaces items. ItemClickListener counts opens in clickCount and saves pendingUrl. The
 * interstitial loaded here is shown in place of the seventh open, and AdDismissListener then
 * resets the count and loads another.
 */
package app.ui.fbstory;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.ui.fbstory.action.FbStoryActionListener;
import app.ui.fbstory.model.FbStoryItem;

import com.zalvaro.all.video.downloader.R;

import java.util.List;

public class FbStoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * The unfiltered source list; FbStoryFilter searches this one and never changes it.
     */
    public List<FbStoryItem> allItems;
    /**
     * Must be an Activity, because ItemClickListener casts it to show the interstitial.
     */
    public Context context;
    public InterstitialAd interstitialAd;
    public FbStoryActionListener listener;
    /**
     * The list shown; getItemCount reports 0 while it is null.
     */
    public List<FbStoryItem> items;
    public int clickCount = 0;
    public String pendingUrl;

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public TextView countView;
        public ImageView playIcon;
        public ImageView thumbnail;
        public TextView titleView;
        public ImageView avatarView;

        public ItemViewHolder(View view) {
            super(view);
            this.itemView = view;
            this.countView = (TextView) view.findViewById(R.id.count);
            this.playIcon = (ImageView) view.findViewById(R.id.play);
            this.thumbnail = (ImageView) view.findViewById(R.id.image);
            this.titleView = (TextView) view.findViewById(R.id.title);
            this.avatarView = (ImageView) view.findViewById(R.id.userThumb);
        }
    }


    /**
     * Both fields start as the same list reference, so the first filter pass has the full set to
     * search.
     */
    public FbStoryAdapter(Context context2, List<FbStoryItem> list, FbStoryActionListener fbStoryActionListener) {
        this.items = list;
        this.allItems = list;
        this.context = context2;
        this.listener = fbStoryActionListener;
    }

    @Override
    public int getItemCount() {
        List<FbStoryItem> list = this.items;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(this.context).inflate(R.layout.user_fbstory, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        FbStoryItem item = this.items.get(position);
        holder.titleView.setText(item.title);
        TextView textView = holder.countView;
        textView.setText("" + item.count);
        // An ad load starts on every bind, so scrolling sends one request per bound row, and each
        // success replaces interstitialAd.
        loadInterstitialAd();
        // RoundedCorners takes a radius in pixels, applied after the center crop.
        Glide.with(this.context).load(item.imageUrl).transform(new CenterCrop(), new RoundedCorners(15)).into(holder.thumbnail);
        Glide.with(this.context).load(item.imageUrl).into(holder.avatarView);
        holder.playIcon.setVisibility(View.GONE);
        // A new listener per bind captures this row's item, so a recycled holder opens its current
        // story.
        holder.itemView.setOnClickListener(new ItemClickListener(this, item));
    }

    public final void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        Context context2 = this.context;
        InterstitialAd.load(context2, context2.getResources().getString(R.string.AdmobInterstitial), adRequest, new InterstitialAdListener());
    }

    public class InterstitialAdListener extends InterstitialAdLoadCallback {
        public final FbStoryAdapter adapter = FbStoryAdapter.this;

        @Override
        public void onAdLoaded(InterstitialAd interstitialAd) {
            FbStoryAdapter.this.interstitialAd = interstitialAd;
            Log.i("mmm", "onAdLoaded");
            // The dismiss callback is set when the ad arrives, so closing it opens the pending
            // story.
            FbStoryAdapter.this.interstitialAd.setFullScreenContentCallback(new AdDismissListener(this));
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            Log.i("mmm", loadAdError.getMessage());
            // With no ad, the click counted as the seventh opens the story directly.
            FbStoryAdapter.this.interstitialAd = null;
        }
    }


    @Override
    public Filter getFilter() {
        return new FbStoryFilter(this);
    }
}
