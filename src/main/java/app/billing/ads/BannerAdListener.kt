/*
 * A banner AdListener that ignores load failures and keeps every other default.
 */
package app.billing.ads

import com.google.android.gms.ads.AdListener

//the banner's adlistener
class BannerAdListener : AdListener() {

    override fun onAdFailedToLoad(errorCode: Int) {
        //nothing is done here
    }

}
