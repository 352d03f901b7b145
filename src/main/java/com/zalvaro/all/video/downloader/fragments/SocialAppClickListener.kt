/*
 * Dispatches taps on the download screen's app shortcuts, where the type code from construction
 * picks one of eight targets, and puts an interstitial ad in front of the target once enough taps
 * have been counted. All the shared state lives on the fragment: counter and clickPerAds choose
 * the path, clickname records the target, and mInterstitialAd is shown or reloaded with the
 * AdRequest held here. Each tap sets clickname first. While counter is below clickPerAds, the tap
 * increments counter and opens the target. At equality, the tap either shows the loaded ad or
 * opens the target and reloads. Nothing here lowers counter, so once it reaches clickPerAds every
 * tap takes the ad path.
 */
package com.zalvaro.all.video.downloader.fragments

import android.app.Activity
import android.content.Intent
import android.view.View

import com.zalvaro.all.video.downloader.GalleryActivity
import com.zalvaro.all.video.downloader.R

import com.google.android.gms.ads.AdRequest

//this class used for click on social apps which are present on download screen
class SocialAppClickListener(val type: Int, val fragment: download, val ad: AdRequest) :
    View.OnClickListener {
    /**
     * A type outside 0 to 7 matches no branch, so the tap does nothing.
     */
    override fun onClick(view: View?) {
        when (type) {
            // Every branch sets clickname before the counter check, so clickname names the tapped
            // target on all paths, including the one that only shows the ad.
            0 -> {
                //click on Likee app
                fragment.clickname = "likee"
                // With counter starting at 0 and clickPerAds of 3, the first three taps open the
                // app and raise counter to 3, and the fourth tap fails this test and reaches the
                // equality branch.
                if (fragment.counter < fragment.clickPerAds) {
                    // Counter is raised only here and only while it is below clickPerAds, so this
                    // listener never pushes it past clickPerAds; if it is already above on entry,
                    // no branch runs.
                    fragment.counter++
                    fragment.openAppFromPackedge(
                        "video.like",
                        "https://likee.com/",
                        fragment.activity!!.resources.getString(R.string.install_likee)
                    )
                } else if (fragment.counter == fragment.clickPerAds) {
                    // When isLoaded is true, only show() runs and the app is not opened on this click.
                    if (fragment.mInterstitialAd.isLoaded) {
                        fragment.mInterstitialAd.show()

                    } else {
                        // With no ad loaded, the tap falls through to opening the target, and
                        // counter stays at clickPerAds, so the next tap comes back to this check.
                        fragment.openAppFromPackedge(
                            "video.like",
                            "https://likee.com/",
                            fragment.activity!!.resources.getString(R.string.install_likee)
                        )
                        // loadAd(ad) runs only on this path, after the open, and only when isLoaded
                        // was false.
                        fragment.mInterstitialAd.loadAd(ad)
                    }
                }
            }
            // Same counter and ad flow as type 0; only the package id, URI string and install
            // message given to openAppFromPackedge differ.
            1 -> {
                //click on FB app
                fragment.clickname = "openFB"
                if (fragment.counter < fragment.clickPerAds) {
                    fragment.counter++
                    fragment.openAppFromPackedge(
                        "com.facebook.katana",
                        "facebook:/newsfeed",
                        fragment.activity!!.resources.getString(R.string.install_fb)
                    )
                } else if (fragment.counter == fragment.clickPerAds) {
                    // isLoaded is read at tap time, so an ad still loading from an earlier
                    // loadAd(ad) counts as not loaded, and this tap opens the app and starts
                    // another load.
                    if (fragment.mInterstitialAd.isLoaded) {
                        fragment.mInterstitialAd.show()

                    } else {
                        // The !! on fragment.activity throws NullPointerException if the fragment
                        // has no activity at tap time, before openAppFromPackedge is reached.
                        fragment.openAppFromPackedge(
                            "com.facebook.katana",
                            "facebook:/newsfeed",
                            fragment.activity!!.resources.getString(R.string.install_fb)
                        )
                        // Every reload reuses the single AdRequest passed in at construction.
                        fragment.mInterstitialAd.loadAd(ad)
                    }
                }
            }
            // For this TakaTak target clickname is the string opentiktok, and any code keyed on
            // clickname must match that value.
            2 -> {
                //click on TakaTak app
                fragment.clickname = "opentiktok"
                if (fragment.counter < fragment.clickPerAds) {
                    fragment.counter++
                    fragment.openAppFromPackedge(
                        "com.next.innovation.takatak",
                        "https://www.mxtakatak.com/",
                        fragment.activity!!.resources.getString(R.string.install_tik)
                    )
                } else if (fragment.counter == fragment.clickPerAds) {
                    // Nothing on this path reloads the ad; a reload here happens only on a later
                    // tap that finds isLoaded false.
                    if (fragment.mInterstitialAd.isLoaded) {
                        fragment.mInterstitialAd.show()

                    } else {
                        fragment.openAppFromPackedge(
                            "com.next.innovation.takatak",
                            "https://www.mxtakatak.com/",
                            fragment.activity!!.resources.getString(R.string.install_tik)
                        )
                        fragment.mInterstitialAd.loadAd(ad)
                    }
                }
            }
            3 -> {
                //click on Instagram app
                fragment.clickname = "openinstagram"
                if (fragment.counter < fragment.clickPerAds) {
                    fragment.counter++
                    fragment.openAppFromPackedge(
                        "com.instagram.android",
                        "https://www.instagram.com/",
                        fragment.activity!!.resources.getString(R.string.install_ins)
                    )
                } else if (fragment.counter == fragment.clickPerAds) {
                    if (fragment.mInterstitialAd.isLoaded) {
                        fragment.mInterstitialAd.show()

                    } else {
                        fragment.openAppFromPackedge(
                            "com.instagram.android",
                            "https://www.instagram.com/",
                            fragment.activity!!.resources.getString(R.string.install_ins)
                        )
                        fragment.mInterstitialAd.loadAd(ad)
                    }
                }

            }
            // Any code that reads clickname for this Twitter branch must match openTwiter exactly
            // as written.
            4 -> {
                //click on Twitter app
                fragment.clickname = "openTwiter"
                if (fragment.counter < fragment.clickPerAds) {
                    fragment.counter++
                    fragment.openAppFromPackedge(
                        "com.twitter.android",
                        "https://www.twitter.com/",
                        fragment.activity!!.resources.getString(R.string.install_twi)
                    )
                } else if (fragment.counter == fragment.clickPerAds) {
                    if (fragment.mInterstitialAd.isLoaded) {
                        fragment.mInterstitialAd.show()

                    } else {
                        fragment.openAppFromPackedge(
                            "com.twitter.android",
                            "https://www.twitter.com/",
                            fragment.activity!!.resources.getString(R.string.install_twi)
                        )
                        fragment.mInterstitialAd.loadAd(ad)
                    }
                }
            }
            // Gallery is a screen inside this app, so both the counted path and the no-ad path
            // start GalleryActivity with an explicit Intent instead of calling
            // openAppFromPackedge.
            5 -> {
                //click on gallery
                fragment.clickname = "openGallery"
                // Gallery taps raise the same counter as the app shortcuts, so opening the gallery
                // counts toward the ad.
                if (fragment.counter < fragment.clickPerAds) {
                    fragment.counter++
                    fragment.startActivity(
                        Intent(
                            fragment.context,
                            GalleryActivity::class.java
                        )
                    )
                } else if (fragment.counter == fragment.clickPerAds) {
                    if (fragment.mInterstitialAd.isLoaded) {
                        fragment.mInterstitialAd.show()

                    } else {
                        fragment.startActivity(
                            Intent(
                                fragment.context,
                                GalleryActivity::class.java
                            )
                        )
                    }
                    // Unlike the other types, loadAd(ad) sits outside the else and runs after show() as
                    // well as after the direct start.
                    fragment.mInterstitialAd.loadAd(ad)
                }

            }

            // Roposo follows the type 0 flow with its own package id and URI.
            6 -> {
                //click on Roposo app
                fragment.clickname = "openRoposo"
                if (fragment.counter < fragment.clickPerAds) {
                    fragment.counter++
                    fragment.openAppFromPackedge(
                        "com.roposo.android",
                        "https://www.roposo.com/",
                        fragment.activity!!.resources.getString(R.string.install_roposo)
                    )
                } else if (fragment.counter == fragment.clickPerAds) {
                    if (fragment.mInterstitialAd.isLoaded) {
                        fragment.mInterstitialAd.show()

                    } else {
                        fragment.openAppFromPackedge(
                            "com.roposo.android",
                            "https://www.roposo.com/",
                            fragment.activity!!.resources.getString(R.string.install_roposo)
                        )
                        fragment.mInterstitialAd.loadAd(ad)
                    }
                }

            }

            // ShareChat, the last type, makes the same counted open and then, at the limit, either
            // shows the ad or opens the app and reloads.
            7 -> {
                //click on ShareChat app
                fragment.clickname = "openSharechat"
                if (fragment.counter < fragment.clickPerAds) {
                    fragment.counter++
                    fragment.openAppFromPackedge(
                        "in.mohalla.sharechat",
                        "https://www.sharechat.com/",
                        fragment.activity!!.resources.getString(R.string.install_sharechat)
                    )
                } else if (fragment.counter == fragment.clickPerAds) {
                    if (fragment.mInterstitialAd.isLoaded) {
                        fragment.mInterstitialAd.show()

                    } else {
                        fragment.openAppFromPackedge(
                            "in.mohalla.sharechat",
                            "https://www.sharechat.com/",
                            fragment.activity!!.resources.getString(R.string.install_sharechat)
                        )
                        // As in every app branch, the reload happens only when this tap found no
                        // ad ready.
                        fragment.mInterstitialAd.loadAd(ad)
                    }
                }

            }
        }
    }

}
