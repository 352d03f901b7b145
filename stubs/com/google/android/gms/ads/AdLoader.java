// Stand-in for the Google Mobile Ads SDK's AdLoader (not served here): field a is the context, b
// the native-ad loader.
package com.google.android.gms.ads;

import android.content.Context;

import f.f.b.d.g.a.cn2;

public class AdLoader {
    public final Context a;
    public final cn2 b;

    public AdLoader(Context context, cn2 loader) {
        this.a = context;
        this.b = loader;
    }
}
