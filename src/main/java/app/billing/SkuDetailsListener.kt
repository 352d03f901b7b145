package app.billing

import android.util.Log
import com.android.billingclient.api.SkuDetails
import com.zalvaro.all.video.downloader.MainActivity

class SkuDetailsListener(private val activity: MainActivity) : f.a.a.a.h_2 {
    override fun a(billingResult: f.a.a.a.f_2, skuDetailsList: MutableList<SkuDetails?>?) {
        val responseCode = billingResult.a
        if (responseCode == 0) {
            if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
                for (skuDetails in skuDetailsList) {
                    Log.v("TAG_INAPP", "skuDetailsList : $skuDetailsList")
                }
            }
        }
    }
}
