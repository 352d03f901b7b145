// Stand-in for the Google Mobile Ads SDK's InterstitialAdLoadCallback (not served here), under the
// short name that the first commit uses (f.f.b.d.a.d0.b): a(error) failed, b(ad) loaded.
package f.f.b.d.a.d0;

import f.f.b.d.a.n_2;

public abstract class b {
    public void a(n_2 loadAdError) {
    }

    public void b(Object ad) {
    }
}
