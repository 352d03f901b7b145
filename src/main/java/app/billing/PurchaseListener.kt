/*
 * Handles the reply to acknowledging a purchase. It logs the response code and debug message. On
 * success it shows a toast and writes a marker into the private whatsapp_pref preferences.
 */
package app.billing

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.widget.Toast
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import com.zalvaro.all.video.downloader.MainActivity

class PurchaseListener(private val activity: MainActivity) : AcknowledgePurchaseResponseListener {
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        val responseCode: Int = billingResult.responseCode
        val debugMessage: String = billingResult.debugMessage
        Log.v("TAG_INAPP", "response code: $responseCode")
        Log.v("TAG_INAPP", "debugMessage : $debugMessage")
        // Only code 0 records the purchase. Any other code is logged and otherwise ignored, so the
        // marker is never written.
        if (responseCode == 0) {
            Toast.makeText(activity, "Purchase Done", Toast.LENGTH_SHORT).show()

            var prefs = activity.getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE)
            val editor: SharedPreferences.Editor = prefs.edit()
            // The inappads key holding this value is what the code stores once a purchase
            // succeeds. apply writes it asynchronously, without blocking the callback.
            editor.putString("inappads", "ppp")
            editor.apply()
        }
    }
}
