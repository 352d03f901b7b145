// Stand-in for a part of the Google Mobile Ads SDK's native-ad loader (not served here), under the
// short name that the first commit uses (f.f.b.d.g.a.ue): wraps the native-ad loaded listener.
package f.f.b.d.g.a;

import f.f.b.d.a.f0.b;

public class ue {
    public final b.c a;

    public ue(b.c listener) {
        this.a = listener;
    }
}
