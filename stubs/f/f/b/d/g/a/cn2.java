// Stand-in for a part of the Google Mobile Ads SDK's native-ad loader (not served here), under the
// short name that the first commit uses (f.f.b.d.g.a.cn2): r6(ue) sets the native-ad listener,
// Y5(hl2) the failure listener, F1() builds the loader (here the same object) and t1(request)
// loads. A load gives the native-ad listener a placeholder ad on the main thread, right after the
// current message (no network, no real ad); the failure listener is never called.
package f.f.b.d.g.a;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

public class cn2 {
    private ue nativeAdListener;
    private hl2 failureListener;

    public void r6(ue listener) throws RemoteException {
        this.nativeAdListener = listener;
    }

    public void Y5(hl2 listener) throws RemoteException {
        this.failureListener = listener;
    }

    public cn2 F1() throws RemoteException {
        return this;
    }

    public void t1(ap2 request) throws RemoteException {
        final ue listener = nativeAdListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.a.onNativeAdLoaded(new se("Test ad", "This is a test ad.", "Open"));
                }
            });
        }
    }
}
