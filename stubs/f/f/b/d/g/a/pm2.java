// Stand-in for a part of the Google Mobile Ads SDK's native-ad loader (not served here), under the
// short name that the first commit uses (f.f.b.d.g.a.pm2): pm2.j.b is the broker that the loader
// builder is made with. The stand-in needs nothing from it.
package f.f.b.d.g.a;

public class pm2 {
    public static final pm2 j = new pm2();

    public final Object b = new Object();
}
