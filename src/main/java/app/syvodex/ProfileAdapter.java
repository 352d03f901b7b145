/*
 * Binds users to recycler rows showing picture, full name, username and verified and private
 * badges, and gates opening a profile behind a click limit. Each bind records the user as current,
 * refreshes the limit and requests an interstitial whose load listener stores it back here. Row
 * clicks go through ProfileClickListener, which counts clicks on this adapter and either opens the
 * profile or shows the stored ad.
 */
package app.syvodex;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ads.ExtraFeaturesFragment;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zalvaro.all.video.downloader.R;
import com.zalvaro.all.video.downloader.models.bulkdownloader.UserUser;

import java.util.List;

public class ProfileAdapter extends RecyclerView.Adapter<ProfileAdapter.ProfileViewHolder> {

    public List<UserUser> users;
    public Context context;
    public UserUser currentUser;
    /**
     * Counts direct profile opens since the last ad dismissal; all rows share it, and the close
     * listener resets it to zero.
     */
    public int clickCount = 0;
    /**
     * Number of direct opens allowed before an ad is shown; it stays zero until the first bind
     * sets it.
     */
    public int maxClicks = 0;
    /**
     * The load listener sets this and dismissal clears it; null means clicks open the profile
     * directly.
     */
    public InterstitialAd interstitialAd;

    public ProfileAdapter(List<UserUser> users, Context context) {
        this.users = users;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ProfileViewHolder profileViewHolder, int position) {
        // Holds the most recently bound user, which may differ from the clicked row; the click
        // listener overwrites it with its own user.
        currentUser = users.get(position);
        System.out.println("" + currentUser.is_verified);
        Glide.with(context).load(currentUser.profile_pic_url).into(profileViewHolder.profileImage);
        profileViewHolder.nameText.setText(currentUser.fullName);
        profileViewHolder.detailText.setText(currentUser.username);

        try {
            // One more than the free-click setting, so a setting of 2 gives 3 direct opens before
            // the ad. Any exception keeps the previous value.
            maxClicks = ExtraFeaturesFragment.maxFreeClicks + 1;
            Log.d("aaaa", "bulk = "+maxClicks);
        } catch (Exception e)
        {

        }

        AdRequest adRequest = new AdRequest.Builder().build();
        // A new ad is requested on every bind, and each successful load replaces the stored ad.
        InterstitialAd.load(
                context,
                context.getResources().getString(R.string.AdmobInterstitial),
                adRequest,
                new InterstitialLoadListener(this));

        if (!currentUser.is_verified) {
            profileViewHolder.verifiedIcon.setVisibility(View.GONE);
        } else {
            profileViewHolder.verifiedIcon.setVisibility(View.VISIBLE);
        }

        if (!currentUser.is_private) {
            profileViewHolder.privateIcon.setVisibility(View.GONE);
        } else {
            profileViewHolder.privateIcon.setVisibility(View.VISIBLE);
        }

        // The listener captures this row's user so the click opens the matching profile.
        profileViewHolder.rowLayout.setOnClickListener(new ProfileClickListener(this, currentUser));
    }

    @NonNull
    @Override
    public ProfileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_row_bulk_downloader_layout, parent, false);
        return new ProfileViewHolder(view);
    }

    public static class ProfileViewHolder extends RecyclerView.ViewHolder{
        public LinearLayout rowLayout;
        public RoundedImageView profileImage;
        public ImageView privateIcon;
        public TextView nameText;
        public ImageView verifiedIcon;
        public TextView detailText;

        public ProfileViewHolder(View view) {
            super(view);
            rowLayout = (LinearLayout) view.findViewById(R.id.row_search_lay);
            profileImage = (RoundedImageView) view.findViewById(R.id.row_search_imageview);
            privateIcon = (ImageView) view.findViewById(R.id.row_search_private_imageview);
            nameText = (TextView) view.findViewById(R.id.row_search_name_textview);
            verifiedIcon = (ImageView) view.findViewById(R.id.row_search_approved_imageview);
            detailText = (TextView) view.findViewById(R.id.row_search_detail_textview);
        }
    }

}
