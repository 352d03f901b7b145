// Stand-in for a part of the Google Mobile Ads SDK's native-ad loader (not served here), under the
// short name that the first commit uses (f.f.b.d.g.a.ap2): the ad request made from a dp2.
package f.f.b.d.g.a;

public class ap2 {
    public ap2(dp2 builder) {
    }
}
