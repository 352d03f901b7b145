// Stand-in for a part of the Google Mobile Ads SDK's native-ad loader (not served here), under the
// short name that the first commit uses (f.f.b.d.g.a.ol2): a(context, request) readies a request
// for the loader; the stand-in sends it as it is.
package f.f.b.d.g.a;

import android.content.Context;

public class ol2 {
    public static ap2 a(Context context, ap2 request) {
        return request;
    }
}
