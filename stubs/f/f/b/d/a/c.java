// Stand-in for the Google Mobile Ads SDK's AdListener (not served here), under the short name that
// the first commit uses (f.f.b.d.a.c): the banner's and the old interstitial's listener.
// j(errorCode) is "the ad failed to load"; the stand-in ads never fail.
package f.f.b.d.a;

public abstract class c {
    public void j(int errorCode) {
    }
}
