/*
 * Loads the Facebook stories page in a WebView and shows two lists with it. The story tray is
 * fetched as JSON on a background thread into stories for FbStoryAdapter, and the chosen downloads
 * go into entries for FbStoryPresenter. The activity is passed as the adapter's action listener,
 * so a picked story comes back to onStorySelected. Both lists change only on the main thread, and
 * each change is followed by notifyDataSetChanged.
 */
package com.zalvaro.all.video.downloader.facebookstorysaver

import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.zalvaro.all.video.downloader.R

import java.io.File
import java.net.URL

import app.download.DownloadHelper
import app.ui.fbstory.FbStoryAdapter
import app.ui.fbstory.FbStoryPresenter
import app.ui.fbstory.action.FbStoryActionListener
import app.ui.fbstory.model.DownloadEntry
import app.ui.fbstory.model.FbStoryItem
import app.util.Utils

/**
 * Facebook in a WebView, with the story tray above it: the search field narrows the tray by
 * title, and a chosen story is downloaded and listed below.
 */
class FacebookPrivateWebview : AppCompatActivity(), FbStoryActionListener {
    /**
     * Shared with storyAdapter and filled once, when the tray reply arrives.
     */
    private val stories = ArrayList<FbStoryItem>()
    /**
     * Shared with presenter; it holds one entry per distinct file.
     */
    private val entries = ArrayList<DownloadEntry>()
    private lateinit var storyAdapter: FbStoryAdapter
    private lateinit var presenter: FbStoryPresenter

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_facebook_private)
        val webView = findViewById<WebView>(R.id.fb_webview)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        webView.loadUrl(Utils.serverUrl("https://m.facebook.com/stories"))
        storyAdapter = FbStoryAdapter(this, stories, this)
        val tray = findViewById<RecyclerView>(R.id.story_tray)
        tray.layoutManager = LinearLayoutManager(this)
        tray.adapter = storyAdapter
        presenter = FbStoryPresenter(this, entries)
        val downloads = findViewById<RecyclerView>(R.id.story_downloads)
        downloads.layoutManager = LinearLayoutManager(this)
        downloads.adapter = presenter
        findViewById<EditText>(R.id.story_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Each edit filters again on the whole text, so emptying the field passes an empty
                // query.
                storyAdapter.filter.filter(s)
            }
        })
        // Runs off the main thread, where Android refuses network calls; success and failure both
        // return through runOnUiThread.
        Thread {
            try {
                val found = Gson().fromJson(URL(Utils.serverUrl("https://m.facebook.com/stories/tray")).readText(), Array<FbStoryItem>::class.java)
                runOnUiThread {
                    stories.addAll(found)
                    storyAdapter.notifyDataSetChanged()
                }
            } catch (e: Exception) {
                // Any failure to fetch or parse leaves the tray empty and shows check_internet.
                runOnUiThread { Toast.makeText(this, R.string.check_internet, Toast.LENGTH_SHORT).show() }
            }
        }.start()
    }

    // Saved under the story's own file name; a story chosen again is saved again but listed once
    override fun onStorySelected(url: String) {
        // For .../stories/abc.mp4 the segment is abc.mp4, so name is abc and ext is .mp4; with no
        // dot, name is the whole segment and ext is empty.
        val fileName = Uri.parse(url).lastPathSegment!!
        val name = fileName.substringBeforeLast('.')
        val ext = fileName.substring(name.length)
        DownloadHelper.download(this, url, name, ext)
        val file = File(DownloadHelper.saveFolder(), name + ext)
        // File equality compares paths, so picking abc.mp4 again finds its entry and adds nothing.
        if (entries.none { it.file == file }) {
            entries.add(DownloadEntry(file))
            presenter.notifyDataSetChanged()
        }
    }
}
