/*
 * Reuses TikTokWebview's whole screen and changes only the address it loads.
 */
package com.zalvaro.all.video.downloader.extraFeatures

/** Shows the earning app's site in a WebView. */
class EarningAppWebviewActivity : TikTokWebview() {
    override val site = "https://earning-app.example/"
}
