// Stand-in for a part of the Google Mobile Ads SDK's native-ad loader (not served here), under the
// short name that the first commit uses (f.f.b.d.g.a.hl2): wraps the loader's ad listener.
package f.f.b.d.g.a;

import com.google.android.gms.ads.AdListener;

public class hl2 {
    public final AdListener a;

    public hl2(AdListener listener) {
        this.a = listener;
    }
}
