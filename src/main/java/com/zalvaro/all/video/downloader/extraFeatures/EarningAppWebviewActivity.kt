package com.zalvaro.all.video.downloader.extraFeatures

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

import com.zalvaro.all.video.downloader.R

import app.util.Utils

/** Shows the earning app's site in a WebView. */
class EarningAppWebviewActivity : AppCompatActivity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        val webView = findViewById<WebView>(R.id.webview)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        webView.loadUrl(Utils.serverUrl("https://earning-app.example/"))
    }
}
