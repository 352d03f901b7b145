// Stand-in for Google Play Billing's client implementation (not served here), under the short name
// that the first commit uses (f.a.a.a.d_2); BillingClient.newBuilder(..).build() returns it.
// It connects at once, a() is "ready", c() is the result of a query that could not run, and
// d(task, timeoutMs, onTimeout) runs a query in the background. Nothing is ever bought: only a
// test's own call to simulatePurchase hands the app a purchase.
package f.a.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class d_2 extends BillingClient {
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready;

    public d_2(Context context, PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    @Override
    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, b listener) {
        listener.a(new BillingResult(BillingResponseCode.OK, ""));
    }

    public boolean a() {
        return ready;
    }

    public BillingResult c() {
        return new BillingResult(BillingResponseCode.SERVICE_UNAVAILABLE, "Service unavailable.");
    }

    public <T> Future<T> d(Callable<T> task, long timeoutMs, final Runnable onTimeout) {
        final FutureTask<T> future = new FutureTask<>(task);
        Thread thread = new Thread(future, "billing-query");
        thread.setDaemon(true);
        thread.start();
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!future.isDone()) {
                    future.cancel(true);
                    onTimeout.run();
                }
            }
        }, timeoutMs);
        return future;
    }

    // For tests only: the store reports that the user bought this purchase.
    public void simulatePurchase(Purchase purchase) {
        purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""),
                Collections.singletonList(purchase));
    }
}
