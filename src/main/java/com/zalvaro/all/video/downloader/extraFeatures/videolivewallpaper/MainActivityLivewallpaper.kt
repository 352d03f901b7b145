/*
 * Shows the live wallpaper layout and asks for one interstitial when the activity is created. This
 * activity is handed to WallpaperAdLoadListener, which receives the outcome of the load.
 */
package com.zalvaro.all.video.downloader.extraFeatures.videolivewallpaper

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.zalvaro.all.video.downloader.R

import app.ui.ads.wallpaper.WallpaperAdLoadListener

/** The live wallpaper screen; it loads its interstitial as it opens. */
class MainActivityLivewallpaper : AppCompatActivity() {
    /** The loaded interstitial, kept by WallpaperAdLoadListener; null when none loaded. */
    @JvmField
    var inAppAdsState: InterstitialAd? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_livewallpaper)
        // Loading is asynchronous, so right after onCreate inAppAdsState is still null.
        InterstitialAd.load(this, getString(R.string.AdmobInterstitial), AdRequest.Builder().build(), WallpaperAdLoadListener(this))
    }
}
