// Stand-in for Google Play Billing's BillingClientImpl (not served here), which
// BillingClient.newBuilder(..).build() returns. It connects at once; c() is the result of a query
// that could not run, and d(task, timeoutMs, onTimeout) runs a query in the background. Nothing is ever bought: only a
// test's own call to simulatePurchase hands the app a purchase.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class BillingClientImpl extends BillingClient {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready;

    public BillingClientImpl(Context context, PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    @Override
    public void startConnection(BillingClientStateListener listener) {
        // The listener hears OK before startConnection returns, whereas Play Billing binds to the
        // store service and answers later.
        ready = true;
        listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        // Answers OK for any params, whatever the token, and only after a real acknowledgement
        // would Play Billing do so.
        listener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK, ""));
    }

    public boolean isReady() {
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
