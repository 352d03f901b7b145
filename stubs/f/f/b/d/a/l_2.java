// Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback (not served here), under the
// short name that the first commit uses (f.f.b.d.a.l_2): a() dismissed, b(error) failed to show,
// c() shown.
package f.f.b.d.a;

public abstract class l_2 {
    public void a() {
    }

    public void b(a adError) {
    }

    public void c() {
    }
}
