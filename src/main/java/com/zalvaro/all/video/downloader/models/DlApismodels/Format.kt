/*
 * Filled by Gson; each one becomes a button whose label includes EXT.
 */
package com.zalvaro.all.video.downloader.models.DlApismodels

//one other format (gif, audio, ...) of an item that the download API found
class Format {
    var URL: String = ""
    var EXT: String = ""
}
