// Stand-in for Google Play Billing's AcknowledgePurchaseResponseListener (not served here), under
// the short name that the first commit uses (f.a.a.a.b).
package f.a.a.a;

import com.android.billingclient.api.BillingResult;

public interface b {
    void a(BillingResult billingResult);
}
