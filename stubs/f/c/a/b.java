// Stand-in for the image loader's entry point, Glide (com.bumptech.glide.Glide), under the short
// name that the first commit calls (f.c.a.b). The served Glide jar needs AndroidX, which is not
// served. d(context) is Glide.with(context): it gives the request manager that starts loads.
package f.c.a;

import android.content.Context;

public class b {
    private static b glide;

    public static h_2 d(Context context) {
        if (glide == null) {
            glide = new b();
        }
        return new h_2(glide, context);
    }
}
