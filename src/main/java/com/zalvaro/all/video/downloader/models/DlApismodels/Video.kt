/*
 * Filled by Gson; downloadVideo puts EXT into the button's label.
 */
package com.zalvaro.all.video.downloader.models.DlApismodels

//one video of an item that the download API found
class Video {
    var URL: String = ""
    var EXT: String = ""
}
