// Stand-in for the Google Mobile Ads SDK's AdLoader (not served here), under the short name that
// the first commit uses (f.f.b.d.a.e_2): field a is the context, b the native-ad loader.
package f.f.b.d.a;

import android.content.Context;

import f.f.b.d.g.a.cn2;

public class e_2 {
    public final Context a;
    public final cn2 b;

    public e_2(Context context, cn2 loader) {
        this.a = context;
        this.b = loader;
    }
}
