// Stand-in for the Google Mobile Ads SDK's LoadAdError (not served here), under the short name
// that the first commit uses (f.f.b.d.a.n_2). Field b is the message.
package f.f.b.d.a;

public class n_2 {
    public String b;
}
