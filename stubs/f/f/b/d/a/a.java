// Stand-in for the Google Mobile Ads SDK's AdError (not served here), under the short name that
// the first commit uses (f.f.b.d.a.a): why a full-screen ad failed to show.
package f.f.b.d.a;

public class a {
}
