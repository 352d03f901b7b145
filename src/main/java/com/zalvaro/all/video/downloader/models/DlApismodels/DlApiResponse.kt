/*
 * Gson fills these fields from the download API's reply. downloadVideo shows one row per item,
 * with one button per video and per format.
 */
package com.zalvaro.all.video.downloader.models.DlApismodels

//the download API's answer for one link: the items found on that page
class DlApiResponse {
    var items: List<Item>? = null

    class Item {
        var title: String = ""
        var thumbnail: String = ""
        var videos: List<Video> = ArrayList()
        var formats: List<Format> = ArrayList()
    }
}
