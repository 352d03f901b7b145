/*
 * The fields are private and have no setters, so Gson fills them by reflection and the getters
 * expose them.
 */
package com.zalvaro.all.video.downloader.models

// The version server's reply: the newest version code and the click count between ads.
class VersionData {
    private var vCode: Int = 0
    private var cCount: Int = 0

    fun getvCode(): Int = vCode

    fun getcCount(): Int = cCount
}
