/*
 * The Status tab fragment. It reads which WhatsApp variant the menu saved, lists the images and
 * videos in that variant's .Statuses folder on external storage through mediaFiles, and shows them
 * as StoryModel rows in a StoryAdapter.
 */
package app.billing.status

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.billing.fragments.mediaFiles
import app.syvodex.StoryAdapter
import com.zalvaro.all.video.downloader.R
import com.zalvaro.all.video.downloader.models.StoryModel
import java.io.File

/**
 * The Status tab: the images and videos in WhatsApp's status folder, or in WhatsApp Business's
 * when the menu chose it ("bus" under whatsapp_pref/whatsapp).
 */
class AppSettings : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Any value other than "bus", including the default "main" when nothing is saved, picks
        // the standard app folder.
        val choice = activity!!.getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE).getString("whatsapp", "main")
        val app = if (choice == "bus") "WhatsApp Business" else "WhatsApp"
        val stories = ArrayList<Any>()
        // The folder is read once per view creation, unlike the gallery pages, which rescan on
        // each resume.
        for (file in mediaFiles(File(Environment.getExternalStorageDirectory(), "$app/Media/.Statuses"), "image/", "video/")) {
            // The file name fills both StoryModel slots; StoryDownloadClickListener uses the
            // filename as the saved copy's name.
            stories.add(StoryModel(Uri.fromFile(file), file.name, file.name))
        }
        val list = inflater.inflate(R.layout.fragment_media_list, container, false) as RecyclerView
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = StoryAdapter(activity, stories, null)
        return list
    }
}
