/*
 * Routes taps on the auto-download controls by the type code fixed at construction: code 0 opens
 * the supported-apps screen, and code 1 toggles clipboard monitoring on the fragment and mirrors
 * the new state onto the checkbox found in the clicked view.
 */
package com.zalvaro.all.video.downloader.fragments

import android.content.Intent
import android.view.View
import android.widget.CheckBox

import com.zalvaro.all.video.downloader.AllSupportedApps
import com.zalvaro.all.video.downloader.R

//this class used to handle click actions of automatic download
class AutoDownloadClickListener(val type: Int, val fragment: download) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val intent = Intent(fragment.context, AllSupportedApps::class.java)
                fragment.startActivity(intent)
            }
            1 -> {

                var check = view?.findViewById<CheckBox>(R.id.chkAutoDownload)?.isChecked
                // The fragment's own checkbox picks the direction, so when it is null neither
                // branch runs and the tap changes nothing.
                if (fragment.chkAutoDownload != null && fragment.chkAutoDownload!!.isChecked) {
                    view?.findViewById<CheckBox>(R.id.chkAutoDownload)?.isChecked = false
                    fragment.stopClipboardMonitor()

                }
                else if (fragment.chkAutoDownload != null && !fragment.chkAutoDownload!!.isChecked) {
                    fragment.startClipboardMonitor()
                    view?.findViewById<CheckBox>(R.id.chkAutoDownload)?.isChecked = true
                }
            }
        }
    }
}
