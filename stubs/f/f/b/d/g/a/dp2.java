// Stand-in for a part of the Google Mobile Ads SDK's native-ad loader (not served here), under the
// short name that the first commit uses (f.f.b.d.g.a.dp2): the ad request builder; d holds the
// test device ids.
package f.f.b.d.g.a;

import java.util.HashSet;

public class dp2 {
    public final HashSet<String> d = new HashSet<>();
}
