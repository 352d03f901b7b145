// Stand-in for Google Play Billing's SkuDetailsResponseListener (not served here), under the short
// name that the first commit uses (f.a.a.a.h_2).
package f.a.a.a;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface h_2 {
    void a(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
