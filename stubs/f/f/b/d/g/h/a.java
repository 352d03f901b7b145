// Stand-in for the Play Billing library's internal log (not served here), under the short name that
// the first commit uses (f.f.b.d.g.h.a): b(tag, message) logs a warning.
package f.f.b.d.g.h;

import android.util.Log;

public class a {
    public static void b(String tag, String message) {
        Log.w(tag, message);
    }
}
