// Stand-in for Google Play Billing's query timeout (not served here), under the short name that the
// first commit uses (f.a.a.a.t): tells the SKU details listener that the query timed out.
package f.a.a.a;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsResponseListener;

public class t implements Runnable {
    private final SkuDetailsResponseListener listener;

    public t(SkuDetailsResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.SERVICE_TIMEOUT, "Timeout communicating with service."), null);
    }
}
