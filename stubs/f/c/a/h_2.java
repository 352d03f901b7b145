// Stand-in for the image loader's request manager (Glide's RequestManager) under the short name
// that the first commit calls (f.c.a.h_2): a_4 is the loader, b the context; k(model) is
// load(String), which gives a request for a Drawable with its model set.
package f.c.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class h_2 {
    public final b a_4;
    public final Context b;

    h_2(b glide, Context context) {
        a_4 = glide;
        b = context;
    }

    public g_2 k(String model) {
        g_2 request = new g_2(a_4, this, Drawable.class, b);
        request.F = model;
        request.M = true;
        return request;
    }
}
