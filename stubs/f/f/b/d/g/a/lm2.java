// Stand-in for a part of the Google Mobile Ads SDK's native-ad loader (not served here), under the
// short name that the first commit uses (f.f.b.d.g.a.lm2): b(context, flag) makes the loader
// builder (a cn2).
package f.f.b.d.g.a;

import android.content.Context;

public class lm2 {
    public lm2(Object broker, Context context, String adUnitId, hb adapterCreator) {
    }

    public Object b(Context context, boolean flag) {
        return new cn2();
    }
}
