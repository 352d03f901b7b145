package com.zalvaro.all.video.downloader.fragments

import com.google.android.gms.ads.AdListener

//the adlistener
class DownloadAdListener : AdListener() {


    /**
     * errorCode is ignored because the override has an empty body.
     */
    override fun onAdFailedToLoad(errorCode: Int) {
        //nothing is done here
    }

}
