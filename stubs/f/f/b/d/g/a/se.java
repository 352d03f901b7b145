// Stand-in for the Google Mobile Ads SDK's native ad implementation (not served here), under the
// short name that the first commit uses (f.f.b.d.g.a.se); it is a NativeAd. Field a is the ad behind it (destroy(),
// c() headline, a4() has video), c the icon image (null here), d the image list. The stand-in ad
// has a headline, a body, a call to action and media content, and no other assets.
package f.f.b.d.g.a;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import com.google.android.gms.ads.MediaContent;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.ads.nativead.NativeAd;

public class se extends NativeAd {
    public static class Ad {
        private final String headline;

        Ad(String headline) {
            this.headline = headline;
        }

        public void destroy() throws RemoteException {
        }

        public String c() throws RemoteException {
            return headline;
        }

        public boolean a4() throws RemoteException {
            return false;
        }
    }

    public static class Image {
        public Drawable b_3;
    }

    public final Ad a;
    public Image c;
    public final List<Object> d = new ArrayList<>();
    private final String body;
    private final String callToAction;
    private final MediaContent mediaContent = new MediaContent() {
    };

    public se(String headline, String body, String callToAction) {
        this.a = new Ad(headline);
        this.body = body;
        this.callToAction = callToAction;
    }

    @Override
    public String getAdvertiser() {
        return null;
    }

    @Override
    public String getBody() {
        return body;
    }

    @Override
    public String getCallToAction() {
        return callToAction;
    }

    @Override
    public MediaContent getMediaContent() {
        return mediaContent;
    }

    @Override
    public String getPrice() {
        return null;
    }

    @Override
    public Double getStarRating() {
        return null;
    }

    @Override
    public String getStore() {
        return null;
    }
}
