/*
 * Gson fills the fields from JSON. The nested OurApps class is one listed entry, with a title, an
 * image address and a redirect address.
 */
package com.zalvaro.all.video.downloader.models

// The apps server's reply to the our-apps request: 1 the list, 0 and 2 errors.
class OurAppsResponse {
    var responseCode: Int = 0
    val arrlstOurApps: ArrayList<OurApps>? = null

    class OurApps {
        var title: String? = null
        var img_url: String? = null
        var redirect_url: String? = null
    }
}
