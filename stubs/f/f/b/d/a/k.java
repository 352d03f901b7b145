// Stand-in for the Google Mobile Ads SDK's old InterstitialAd (not served here), under the short
// name that the first commit uses (f.f.b.d.a.k). a() is "loaded", b(request) loads (at once, no
// network), f() shows it, after which it is no longer loaded.
package f.f.b.d.a;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class k {
    public String adUnitId;
    public c adListener;
    private boolean loaded;

    public k(Context context) {
    }

    public boolean a() {
        return loaded;
    }

    public void b(AdRequest request) {
        loaded = true;
    }

    public void f() {
        loaded = false;
    }
}
