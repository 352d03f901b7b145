/*
 * start shows MainActivity's progress dialog, asks the download API on a background thread and
 * then returns to the main thread. There it either shows a toast that the link could not be read
 * or hands the items to showItems. showItems builds one row per item with an image button and one
 * button per video and per format. All buttons in a row share a DownloadTarget built from the
 * item's thumbnail and index. The object keeps no state between calls.
 */
package com.zalvaro.all.video.downloader.tasks

import android.app.Activity
import android.app.AlertDialog
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson
import com.zalvaro.all.video.downloader.MainActivity
import com.zalvaro.all.video.downloader.R
import com.zalvaro.all.video.downloader.models.DlApismodels.DlApiResponse

import app.syvodex.DownloadTarget
import app.syvodex.FormatDownloadClickListener
import app.syvodex.ImageDownloadClickListener
import app.syvodex.VideoDownloadClickListener
import app.util.Utils

import java.net.URL
import java.net.URLEncoder

//asks the download API what a link holds and lists it with its download buttons
object downloadVideo {

    fun start(activity: Activity, url: String, flag: Boolean) {
        // Only a MainActivity supplies a dialog; from any other activity the request runs without
        // one.
        val progressDialog = (activity as? MainActivity)?.linkProgressDialog
        progressDialog?.show()
        // The link is URL-encoded so its own ? and & stay inside the url parameter; flag is sent
        // as private=true or private=false.
        val apiUrl = Utils.serverUrl(
            "https://dlapi.example/api/info?url=" + URLEncoder.encode(url, "UTF-8") + "&private=" + flag
        )
        Thread {
            // An unreachable server, an error status or bad JSON all become null, which the UI
            // step treats the same as an empty item list.
            val response = try {
                Gson().fromJson(URL(apiUrl).readText(), DlApiResponse::class.java)
            } catch (e: Exception) {
                null
            }
            // The dialog is dismissed before either outcome is shown.
            activity.runOnUiThread {
                progressDialog?.dismiss()
                val items = response?.items
                if (items.isNullOrEmpty()) {
                    Utils.showToast(activity, activity.getString(R.string.dl_link_not_read))
                } else {
                    showItems(activity, items)
                }
            }
        }.start()
    }

    private fun showItems(activity: Activity, items: List<DlApiResponse.Item>) {
        val inflater = LayoutInflater.from(activity)
        val dialogView = inflater.inflate(R.layout.dialog_download_result, null)
        val list = dialogView.findViewById<LinearLayout>(R.id.download_items)
        for ((index, item) in items.withIndex()) {
            val row = inflater.inflate(R.layout.row_download_item, list, false)
            row.findViewById<TextView>(R.id.download_title).text = item.title
            // index is the item's position in the reply, so the first item's target gets 0.
            val target = DownloadTarget(activity, item.thumbnail, index)
            row.findViewById<Button>(R.id.btn_download_image).setOnClickListener(ImageDownloadClickListener(target))
            val buttons = row.findViewById<LinearLayout>(R.id.download_buttons)
            for (video in item.videos) {
                val button = Button(activity)
                button.text = activity.getString(R.string.dl_download_video, video.EXT)
                button.setOnClickListener(VideoDownloadClickListener(target, video))
                buttons.addView(button)
            }
            for (format in item.formats) {
                val button = Button(activity)
                button.text = activity.getString(R.string.dl_download_format, format.EXT)
                button.setOnClickListener(FormatDownloadClickListener(target, format))
                buttons.addView(button)
            }
            list.addView(row)
        }
        AlertDialog.Builder(activity)
            .setTitle(R.string.dl_found_items)
            .setView(dialogView)
            .setNegativeButton(R.string.dl_close_btn, null)
            .show()
    }
}
