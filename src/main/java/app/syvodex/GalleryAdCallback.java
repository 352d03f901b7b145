package app.syvodex;

import android.util.Log;

/**
 * The gallery interstitial's full-screen callback; it only logs what the ad did.
 */
public class GalleryAdCallback extends f.f.b.d.a.l_2 {

    public final f.f.b.d.a.d0.b parent;

    public GalleryAdCallback(f.f.b.d.a.d0.b parent) {
        this.parent = parent;
    }

    @Override
    public void a() {
        Log.i("mmm", "onAdDismissed");
    }

    @Override
    public void c() {
        Log.i("mmm", "onAdShowed");
    }

    @Override
    public void b(f.f.b.d.a.a error) {
        Log.i("mmm", "onAdFailedToShow");
    }

}
