// Stand-in for the Google Mobile Ads SDK's internal log (not served here), under the short name
// that the first commit uses (f.f.b.d.d.l_2).
package f.f.b.d.d;

import android.util.Log;

public class l_2 {
    public static void g2(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void m2(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
