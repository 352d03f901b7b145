// Stand-in for Google Play Billing's fixed results (not served here), under the short name that the
// first commit uses (f.a.a.a.o_2): j the client is not connected, f the query's arguments are bad.
package f.a.a.a;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;

public class o_2 {
    public static final BillingResult j =
            new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.");
    public static final BillingResult f =
            new BillingResult(BillingResponseCode.DEVELOPER_ERROR, "Invalid SKU type.");
}
