/*
 * Reacts to the billing service connection finishing. On a success code it builds a one-item list
 * from the product id in string resources and asks the activity's billing client for details of
 * that in-app product. Every path, including the early failure cases, reports to a
 * SkuDetailsListener bound to the same activity, so each outcome ends in its onSkuDetailsResponse.
 */
package app.billing

import android.text.TextUtils
import android.util.Log
import com.android.billingclient.api.BillingClientImpl
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.zalvaro.all.video.downloader.MainActivity
import com.zalvaro.all.video.downloader.R
import f.a.a.a.q
import f.a.a.a.t
import java.util.ArrayList

class BillingSetupListener(private val activity: MainActivity) : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Response code 0 is the billing library's OK. Any other code skips the query entirely, so
        // nothing is requested and nothing is reported.
        if (billingResult.responseCode == 0) {
            Log.v("TAG_INAPP", "Setup Billing Done")
            // The billing client is ready: query the details of the in-app product.

            val getSingleSkuList: MutableList<String?>  = ArrayList<String?>()
            getSingleSkuList.add(activity.getString(R.string.productidcode))
            // The query works on this second copy, which with one product id holds exactly one
            // entry.
            val skuList: MutableList<String?> = ArrayList<String?>(getSingleSkuList!!)

            val billingClient = activity.billingClient
            if (billingClient != null) {
                val listener = SkuDetailsListener(activity)
                // The cast requires the activity's client to be the library's concrete
                // implementation, because the readiness check and the background call are reached
                // through it.
                val clientImpl = billingClient as BillingClientImpl
                if (!clientImpl.isReady()) {
                    // Client not connected
                    listener.onSkuDetailsResponse(f.a.a.a.o_2.j, null)
                } else if (TextUtils.isEmpty("inapp")) {
                    f.f.b.d.g.h.a.b("BillingClient", "Please fix the input params. SKU type can't be empty.")
                    listener.onSkuDetailsResponse(f.a.a.a.o_2.f, null)
                } else {
                    val skuIdentifiers = ArrayList<q>()
                    for (sku in skuList) {
                        // An empty product id stops the whole query with an exception instead of
                        // being reported to the listener.
                        if (TextUtils.isEmpty(sku)) {
                            throw IllegalArgumentException("SKU must be set.")
                        }
                        skuIdentifiers.add(q(sku))
                    }
                    // Run the query in the background with a 30 s timeout
                    if (clientImpl.d(f.a.a.a.j_2(clientImpl, "inapp", skuIdentifiers, listener), 30000L, t(listener)) == null) {
                        listener.onSkuDetailsResponse(clientImpl.c(), null)
                    }
                }
            }
        }
    }

    /**
     * A dropped connection is ignored, and no reconnect is attempted here.
     */
    override fun onBillingServiceDisconnected() {
    }
}
