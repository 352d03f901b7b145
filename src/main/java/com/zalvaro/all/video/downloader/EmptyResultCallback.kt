package com.zalvaro.all.video.downloader

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

/** Initialization listener that ignores the result. */
object EmptyResultCallback : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
        // An implementation is not needed.
    }
}
