package app.syvodex;

public class InterstitialLoadListener extends f.f.b.d.a.d0.b {

    public final ProfileAdapter adapter;

    public InterstitialLoadListener(ProfileAdapter profileAdapter) {
        this.adapter = profileAdapter;
    }

    @Override
    public void a(f.f.b.d.a.n_2 loadAdError) {
    }

    @Override
    public void b(Object ad) {
        adapter.interstitialAd = (f.f.b.d.a.d0.a) ad;
        adapter.interstitialAd.b(new InterstitialCloseListener(this));
    }

}
