// Stand-in for Google Play Billing's SKU details query (not served here), under the short name that
// the first commit uses (f.a.a.a.j_2). The store knows each asked SKU as an unbought product; the
// answer goes to the listener on the main thread.
package f.a.a.a;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class j_2 implements Callable<Void> {
    private final BillingClientImpl client;
    private final String skuType;
    private final List<q> skus;
    private final SkuDetailsResponseListener listener;

    public j_2(BillingClientImpl client, String skuType, List<q> skus, SkuDetailsResponseListener listener) {
        this.client = client;
        this.skuType = skuType;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public Void call() {
        final List<SkuDetails> details = new ArrayList<>();
        for (q sku : skus) {
            // Each detail's JSON holds only productId and type; details from Play also carry
            // price, title and description.
            details.add(new SkuDetails("{\"productId\":\"" + sku.a + "\",\"type\":\"" + skuType + "\"}"));
        }
        client.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), details);
            }
        });
        return null;
    }
}
