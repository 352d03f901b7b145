// Stand-in for a part of the Google Mobile Ads SDK's native-ad loader (not served here), under the
// short name that the first commit uses (f.f.b.d.g.a.ue): wraps the native-ad loaded listener.
package f.f.b.d.g.a;

import com.google.android.gms.ads.nativead.NativeAd;

public class ue {
    public final NativeAd.OnNativeAdLoadedListener a;

    public ue(NativeAd.OnNativeAdLoadedListener listener) {
        this.a = listener;
    }
}
