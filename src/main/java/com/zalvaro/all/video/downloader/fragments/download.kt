/*
 * Builds the Download tab and sends every link through downloadLink. Instagram post and reel links
 * go to downloadInstagramPost, which reads the post's JSON on a thread and saves each part; all
 * other links go to downloadVideo. A link arrives through the button, through a share to
 * MainActivity, or through the clipboard listener, which startClipboardMonitor registers and
 * stopClipboardMonitor removes. Tiles and option rows get listener objects that hold this
 * fragment, and one interstitial is loaded for each created view.
 */
package com.zalvaro.all.video.downloader.fragments

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText

import androidx.fragment.app.Fragment

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.gson.Gson
import com.zalvaro.all.video.downloader.MainActivity
import com.zalvaro.all.video.downloader.R
import com.zalvaro.all.video.downloader.models.storymodels.ModelInstagramResponse
import com.zalvaro.all.video.downloader.tasks.downloadVideo

import app.download.DownloadHelper
import app.util.Utils

import java.net.URL

//the Download tab: a link in, its files out
class download : Fragment() {
    var chkAutoDownload: CheckBox? = null
    private var chkPrivateMedia: CheckBox? = null
    private var linkText: EditText? = null
    var clickname = ""
    /**
     * Compared with clickPerAds; nothing in this class changes it.
     */
    var counter = 0
    //MainActivity's retryCount, which the version reply sets
    val clickPerAds: Int
        get() = (activity as MainActivity).retryCount
    /**
     * Assigned in onCreateView, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mInterstitialAd: InterstitialAd
    private var clipboardManager: ClipboardManager? = null

    /**
     * Runs on every clipboard change while registered. Everything before the first "http" is
     * dropped and the rest is trimmed, shown in the field and downloaded at once. A clip without
     * text, or without "http", is ignored.
     */
    private val clipboardListener = ClipboardManager.OnPrimaryClipChangedListener {
        val text = clipboardManager?.primaryClip?.getItemAt(0)?.text?.toString() ?: ""
        if (text.contains("http")) {
            val link = text.substring(text.indexOf("http")).trim()
            linkText?.setText(link)
            downloadLink(link)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_download, container, false)
        val mainActivity = activity as MainActivity

        val adRequest = AdRequest.Builder().build()
        // This ad object is loaded in place rather than through a static load. The same adRequest
        // is also passed to every tile listener.
        mInterstitialAd = InterstitialAd(activity)
        mInterstitialAd.adUnitId = getString(R.string.AdmobInterstitial)
        mInterstitialAd.adListener = DownloadAdListener()
        mInterstitialAd.loadAd(adRequest)

        linkText = view.findViewById(R.id.etLink)
        chkAutoDownload = view.findViewById(R.id.chkAutoDownload)
        chkPrivateMedia = view.findViewById(R.id.chkdownload_private_media)
        view.findViewById<Button>(R.id.btnDownload).setOnClickListener {
            downloadLink(linkText!!.text.toString().trim())
        }

        // A tile's index in this array is the type its SocialAppClickListener receives, so
        // tile_likee gets 0 and tile_sharechat gets 7.
        val tiles = intArrayOf(
            R.id.tile_likee, R.id.tile_facebook, R.id.tile_takatak, R.id.tile_instagram,
            R.id.tile_twitter, R.id.tile_gallery, R.id.tile_roposo, R.id.tile_sharechat
        )
        for (type in tiles.indices) {
            view.findViewById<View>(tiles[type]).setOnClickListener(SocialAppClickListener(type, this, adRequest))
        }
        // One listener class serves both rows, told apart by 0 for supported apps and 1 for
        // auto-download.
        view.findViewById<View>(R.id.row_supported_apps).setOnClickListener(AutoDownloadClickListener(0, this))
        view.findViewById<View>(R.id.row_auto_download).setOnClickListener(AutoDownloadClickListener(1, this))
        view.findViewById<View>(R.id.row_private_media).setOnClickListener { row ->
            AlertDialog.Builder(activity)
                .setTitle(R.string.dl_private_media_title)
                .setMessage(R.string.dl_private_media_message)
                .setPositiveButton(R.string.dl_private_media_switch, PrivateMediaDialogListener(row))
                .show()
        }

        //a link shared to MainActivity is downloaded here
        if (mainActivity.instagramUrl.isNotEmpty()) {
            // The shared link is used once: it is shown, downloaded, then cleared in MainActivity
            // so a view created later does not download it again.
            linkText!!.setText(mainActivity.instagramUrl)
            downloadLink(mainActivity.instagramUrl)
            mainActivity.setInstagramUrl("")
        }
        return view
    }

    private fun downloadLink(link: String) {
        // Group 2 is the shortcode. For instagram.com/p/ABC/?x=1 it is ABC, because the match
        // stops at a slash, ?, # or whitespace; /reel/ links match too.
        val post = Regex("instagram\\.com/(p|reel)/([^/?#\\s]+)").find(link)
        if (Utils.isEmpty(link)) {
            Utils.showToast(activity, getString(R.string.enter_valid))
        } else if (post != null) {
            downloadInstagramPost(post.groupValues[2])
        } else {
            // Every other non-empty link goes to the download API, flagged with the state of the
            // private media box.
            downloadVideo.start(activity!!, link, chkPrivateMedia!!.isChecked)
        }
    }

    //reads the post's data and saves its image or videos
    private fun downloadInstagramPost(code: String) {
        val context: Context = activity!!
        val postUrl = Utils.serverUrl("https://www.instagram.com/p/$code/?__a=1")
        Thread {
            // Network failures, parse failures and a reply without graphql or shortcode_media all
            // become null, and all end in the dl_link_not_read toast.
            val media = try {
                Gson().fromJson<ModelInstagramResponse>(URL(postUrl).readText(), InstagramResponseType().type)
                    .graphql?.shortcode_media
            } catch (e: Exception) {
                null
            }
            if (media == null) {
                // The toast is skipped if the fragment is detached by this point; context was
                // captured before the thread started.
                activity?.runOnUiThread { Utils.showToast(context, context.getString(R.string.dl_link_not_read)) }
            } else {
                // Carousel posts list their parts under edge_sidecar_to_children. A single image
                // or video has none, so the media itself becomes the only item.
                val children = media.edge_sidecar_to_children?.edges?.mapNotNull { it.node }
                val items = if (children.isNullOrEmpty()) listOf(media) else children
                for ((index, item) in items.withIndex()) {
                    if (item.is_video) {
                        // A two-part post ABC is saved as ABC_0 and ABC_1, each as .mp4 or .jpg
                        // according to its is_video.
                        DownloadHelper.download(context, item.video_url, code + "_" + index, ".mp4")
                    } else {
                        DownloadHelper.download(context, item.display_url, code + "_" + index, ".jpg")
                    }
                }
            }
        }.start()
    }

    /**
     * Starts the package's launcher activity if the app is installed; otherwise shows
     * installMessage and tries to open url.
     */
    fun openAppFromPackedge(packageName: String, url: String, installMessage: String) {
        val launchIntent = activity!!.packageManager.getLaunchIntentForPackage(packageName)
        if (launchIntent != null) {
            startActivity(launchIntent)
        } else {
            Utils.showToast(activity, installMessage)
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: ActivityNotFoundException) {
                //no app takes the address (facebook:/newsfeed without Facebook)
            }
        }
    }

    fun startClipboardMonitor() {
        // The manager is kept so that stopClipboardMonitor removes this same listener instance.
        clipboardManager = activity!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager!!.addPrimaryClipChangedListener(clipboardListener)
    }

    fun stopClipboardMonitor() {
        // Does nothing if the monitor was never started.
        clipboardManager?.removePrimaryClipChangedListener(clipboardListener)
    }
}
