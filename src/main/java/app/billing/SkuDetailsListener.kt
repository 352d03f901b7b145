/*
 * Receives the result of the product details query and only logs it. With code 0 and a non-empty
 * list, the details are written to the log. Every other outcome, including the null list sent on
 * early failures, is dropped without any effect.
 */
package app.billing

import android.util.Log
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import com.zalvaro.all.video.downloader.MainActivity

class SkuDetailsListener(private val activity: MainActivity) : SkuDetailsResponseListener {
    override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: MutableList<SkuDetails?>?) {
        val responseCode = billingResult.responseCode
        if (responseCode == 0) {
            if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
                for (skuDetails in skuDetailsList) {
                    Log.v("TAG_INAPP", "skuDetailsList : $skuDetailsList")
                }
            }
        }
    }
}
