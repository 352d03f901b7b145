// Stand-in for the Google Mobile Ads SDK's NativeAd (not served here), under the short name that
// the first commit uses (f.f.b.d.a.f0.b): a() advertiser, b() body, c() call to action, d() media
// content, e() price, f() star rating, g() store. Its nested c is OnNativeAdLoadedListener.
package f.f.b.d.a.f0;

import com.google.android.gms.ads.MediaContent;

public abstract class b {
    public interface c {
        void a(b nativeAd);
    }

    public abstract String a();

    public abstract String b();

    public abstract String c();

    public abstract MediaContent d();

    public abstract String e();

    public abstract Double f();

    public abstract String g();
}
