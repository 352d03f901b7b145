// Stand-in for a part of the Google Mobile Ads SDK's native-ad loader (not served here), under the
// short name that the first commit uses (f.f.b.d.g.a.hb): the mediation adapter creator.
package f.f.b.d.g.a;

public class hb {
}
