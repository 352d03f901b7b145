/*
 * Gallery pages that list the saved files of one media type, and the shared filter that picks
 * them. On each resume the page scans DownloadHelper's save folder through mediaFiles, wraps each
 * file in a GalleryModel, and replaces the list's adapter with a new GalleryAdapter. The view is a
 * bare RecyclerView, kept in a field so onResume can reach it.
 */
package app.billing.fragments

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.download.DownloadHelper
import app.syvodex.GalleryAdapter
import com.zalvaro.all.video.downloader.R
import com.zalvaro.all.video.downloader.models.GalleryModel
import java.io.File
import java.net.URLConnection

/**
 * A gallery page: the files in the save folder whose type starts with [kind] ("" takes every
 * file). The folder is read again each time the page resumes, so files saved meanwhile show.
 */
open class SavedFilesFragment(private val kind: String) : Fragment() {
    private var list: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout's root is itself the RecyclerView, hence the cast.
        list = inflater.inflate(R.layout.fragment_media_list, container, false) as RecyclerView
        list!!.layoutManager = LinearLayoutManager(activity)
        return list
    }

    override fun onResume() {
        super.onResume()
        val models = ArrayList<GalleryModel>()
        for (file in mediaFiles(DownloadHelper.saveFolder(), kind)) {
            models.add(GalleryModel(Uri.fromFile(file), file.name))
        }
        // A new adapter on every resume drops any deletions still pending in the old one's list;
        // the folder is the source of truth.
        list!!.adapter = GalleryAdapter(activity, models)
    }
}

/**
 * The files in [folder] whose type, told by the file name, starts with one of [kinds], by name.
 * A missing folder gives none.
 */
fun mediaFiles(folder: File, vararg kinds: String): List<File> {
    val files = folder.listFiles() ?: return emptyList()
    return files.filter { file ->
        val type = URLConnection.guessContentTypeFromName(file.name) ?: ""
        // isFile drops folders, whose names could look like media.
        file.isFile && kinds.any { type.startsWith(it) }
    }.sortedBy { it.name }
}
