/*
 * Binds a freshly loaded native ad into the fragment's ad placeholder frame. It destroys the ad
 * held in the fragment's nativeAd field, stores the new one there, and inflates a NativeAdView
 * from the ad layout. It then wires each asset view, fills each one the ad supplies, and adds the
 * result as the frame's only child. Text assets the ad lacks become INVISIBLE (4) and keep their
 * space. A missing icon becomes GONE (8) and collapses.
 */
package app.ui.ads;

import android.os.RemoteException;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.zalvaro.all.video.downloader.R;

import f.f.b.d.d.l_2;
import f.f.b.d.g.a.se;

import java.util.List;
import java.util.Objects;

public class NativeAdBinder implements NativeAd.OnNativeAdLoadedListener {
    public final ExtraFeaturesFragment fragment;

    public NativeAdBinder(ExtraFeaturesFragment extraFeaturesFragment) {
        this.fragment = extraFeaturesFragment;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // An ad that arrives after the user has left the screen has nowhere to go.
        if (this.fragment.getActivity() == null) {
            // A detached fragment has no activity to find the placeholder in, so the ad is neither
            // shown nor stored.
            return;
        }
        LinearLayout adView = (LinearLayout) this.fragment.getActivity().findViewById(R.id.linExtraFeatureNativeLyout);
        // Release the previously shown native ad before replacing it
        if (this.fragment.nativeAd != null) {
            // A RemoteException during the release is only logged, and the new ad still replaces
            // the old one.
            try {
                ((se) this.fragment.nativeAd).a.destroy();
            } catch (RemoteException e) {
                l_2.g2("", e);
            }
        }
        // The field is set before binding so the check at the end reads the new ad.
        this.fragment.nativeAd = nativeAd;
        FrameLayout frameLayout = (FrameLayout) this.fragment.getActivity().findViewById(R.id.fl_adplaceholder);
        // With a null parent the view is created unattached, and the frame gives it its layout
        // params when addView runs below.
        NativeAdView adView1 = (NativeAdView) this.fragment.getLayoutInflater().inflate(R.layout.ad_helper, null);
        ExtraFeaturesFragment extraFeaturesFragment = this.fragment;
        Objects.requireNonNull(extraFeaturesFragment);
        // Every asset view must be registered on the NativeAdView before setNativeAd is called
        // further down.
        adView1.setMediaView((MediaView) adView1.findViewById(R.id.ad_media));
        adView1.setHeadlineView(adView1.findViewById(R.id.ad_headline));
        adView1.setBodyView(adView1.findViewById(R.id.ad_body));
        adView1.setCallToActionView(adView1.findViewById(R.id.ad_call_to_action));
        adView1.setIconView(adView1.findViewById(R.id.ad_app_icon));
        adView1.setPriceView(adView1.findViewById(R.id.ad_price));
        adView1.setStarRatingView(adView1.findViewById(R.id.ad_stars));
        adView1.setStoreView(adView1.findViewById(R.id.ad_store));
        adView1.setAdvertiserView(adView1.findViewById(R.id.ad_advertiser));
        Objects.requireNonNull(adView1.getHeadlineView());
        TextView adstext = (TextView) adView1.getHeadlineView();
        // If the call below throws, str stays null and the headline is set to empty text.
        String str = null;
        try {
            str = ((se) nativeAd).a.c();
        } catch (RemoteException e2) {
            l_2.g2("", e2);
        }
        adstext.setText(str);
        Objects.requireNonNull(adView1.getMediaView());
        MediaView mediaView = adView1.getMediaView();
        // An ad with no media content throws a NullPointerException here, before anything is added
        // to the frame.
        Objects.requireNonNull(nativeAd.getMediaContent());
        mediaView.setMediaContent(nativeAd.getMediaContent());
        String body = nativeAd.getBody();
        // Visibility 4 is INVISIBLE and 0 is VISIBLE, so a missing body leaves a blank gap of the
        // same size.
        if (body == null) {
            Objects.requireNonNull(adView1.getBodyView());
            adView1.getBodyView().setVisibility(4);
        } else {
            adView1.getBodyView().setVisibility(0);
            ((TextView) adView1.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            Objects.requireNonNull(adView1.getCallToActionView());
            adView1.getCallToActionView().setVisibility(4);
        } else {
            Objects.requireNonNull(adView1.getCallToActionView());
            adView1.getCallToActionView().setVisibility(0);
            ((Button) adView1.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        // Unlike the text assets, a missing icon uses 8 (GONE), so the headline row closes up
        // around it.
        if (((se) nativeAd).c == null) {
            Objects.requireNonNull(adView1.getIconView());
            adView1.getIconView().setVisibility(8);
        } else {
            Objects.requireNonNull(adView1.getIconView());
            ((ImageView) adView1.getIconView()).setImageDrawable(((se) nativeAd).c.b_3);
            adView1.getIconView().setVisibility(0);
        }
        if (nativeAd.getPrice() == null) {
            Objects.requireNonNull(adView1.getPriceView());
            adView1.getPriceView().setVisibility(4);
        } else {
            Objects.requireNonNull(adView1.getPriceView());
            adView1.getPriceView().setVisibility(0);
            ((TextView) adView1.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            Objects.requireNonNull(adView1.getStoreView());
            adView1.getStoreView().setVisibility(4);
        } else {
            Objects.requireNonNull(adView1.getStoreView());
            adView1.getStoreView().setVisibility(0);
            ((TextView) adView1.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            Objects.requireNonNull(adView1.getStarRatingView());
            adView1.getStarRatingView().setVisibility(4);
        } else {
            Objects.requireNonNull(adView1.getStarRatingView());
            ((RatingBar) adView1.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView1.getStarRatingView().setVisibility(0);
        }
        if (nativeAd.getAdvertiser() == null) {
            Objects.requireNonNull(adView1.getAdvertiserView());
            adView1.getAdvertiserView().setVisibility(4);
        } else {
            Objects.requireNonNull(adView1.getAdvertiserView());
            ((TextView) adView1.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView1.getAdvertiserView().setVisibility(0);
        }
        // This call comes after every asset view is set, so the ad is tied to the views it fills.
        adView1.setNativeAd(nativeAd);
        // Clearing first keeps one ad view in the frame, even when a new ad replaces one shown
        // earlier.
        frameLayout.removeAllViews();
        frameLayout.addView(adView1);
        Objects.requireNonNull((se) this.fragment.nativeAd);
        // contains stays false when the call below throws.
        boolean contains = false;
        try {
            contains = ((se) this.fragment.nativeAd).a.a4();
        } catch (RemoteException e3) {
            l_2.g2("", e3);
        }
        if (contains) {
            List<Object> list = ((se) this.fragment.nativeAd).d;
        }
    }
}
