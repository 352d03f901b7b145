package com.zalvaro.all.video.downloader.extraFeatures.videolivewallpaper

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdRequest
import com.zalvaro.all.video.downloader.R

import app.ui.ads.wallpaper.WallpaperAdLoadListener

/** The live wallpaper screen; it loads its interstitial as it opens. */
class MainActivityLivewallpaper : AppCompatActivity() {
    /** The loaded interstitial, kept by WallpaperAdLoadListener; null when none loaded. */
    @JvmField
    var inAppAdsState: f.f.b.d.a.d0.a? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_livewallpaper)
        f.f.b.d.a.d0.a.a(this, getString(R.string.AdmobInterstitial), AdRequest.Builder().build(), WallpaperAdLoadListener(this))
    }
}
