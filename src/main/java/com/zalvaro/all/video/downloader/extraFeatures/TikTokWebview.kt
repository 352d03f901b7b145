/*
 * Opens one site in the activity_webview layout's WebView with JavaScript on. Subclasses pick a
 * different site by overriding site, which onCreate reads.
 */
package com.zalvaro.all.video.downloader.extraFeatures

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

import com.zalvaro.all.video.downloader.R

import app.util.Utils

/** Shows the TikTok site in a WebView. */
open class TikTokWebview : AppCompatActivity() {
    open val site = "https://www.tiktok.com/"

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        val webView = findViewById<WebView>(R.id.webview)
        webView.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps link taps inside this WebView instead of handing them to
        // another app.
        webView.webViewClient = WebViewClient()
        webView.loadUrl(Utils.serverUrl(site))
    }
}
