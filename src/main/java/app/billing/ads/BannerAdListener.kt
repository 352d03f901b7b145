package app.billing.ads

import f.f.b.d.a.c

//the banner's adlistener
class BannerAdListener : c() {

    override fun j(errorCode: Int) {
        //nothing is done here
    }

}
