// Stand-in for the Google Mobile Ads SDK's InterstitialAd (not served here), under the short name
// that the first commit uses (f.f.b.d.a.d0.a). a(...) loads at once (no network, no real ad) and
// hands the ad to the load callback; b(callback) sets the full-screen callback; c(activity) shows
// the ad, which tells the callback it was shown and then that it was dismissed.
package f.f.b.d.a.d0;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import f.f.b.d.a.l_2;

public class a {
    private l_2 callback;

    public static void a(Context context, String adUnitId, AdRequest request, b loadCallback) {
        loadCallback.b(new a());
    }

    public void b(l_2 callback) {
        this.callback = callback;
    }

    public void c(Activity activity) {
        if (callback != null) {
            callback.c();
            callback.a();
        }
    }
}
