package com.zalvaro.all.video.downloader.fragments

import f.f.b.d.a.c

//the adlistener
class DownloadAdListener : c() {


    /**
     * errorCode is ignored because the override has an empty body.
     */
    override fun j(errorCode: Int) {
        //nothing is done here
    }

}
