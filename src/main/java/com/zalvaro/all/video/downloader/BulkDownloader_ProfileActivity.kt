/*
 * The profile screen fetches a user's feed JSON on a background thread, builds one row per post on
 * the UI thread, and hands downloads to DownloadHelper. posts collects each post as its row is
 * built, so download-all covers only posts already shown. Before the feed arrives it does nothing.
 */
package com.zalvaro.all.video.downloader

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import java.net.URL

import app.download.DownloadHelper
import app.util.Utils

/** Lists the posts of the user in the extras "username" and "pkid"; each can be downloaded, or all at once. */
class BulkDownloader_ProfileActivity : AppCompatActivity() {
    /**
     * media is the address saved and ext its suffix; thumbnail only fills the row image.
     */
    private class Post(val id: String, val thumbnail: String, val media: String, val ext: String)

    private val posts = ArrayList<Post>()
    private var username: String? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bulk_profile)
        // username is also part of saved file names, so a missing extra makes names start with
        // "null_".
        username = intent.getStringExtra("username")
        val pk = intent.getStringExtra("pkid")
        findViewById<TextView>(R.id.profile_name).text = username
        findViewById<View>(R.id.download_all).setOnClickListener { posts.forEach { download(it) } }
        Thread {
            try {
                // The network call and parsing run off the main thread. Any failure, including a
                // missing items field, ends in the connection toast and shows no posts.
                val items = JsonParser.parseString(URL(Utils.serverUrl("https://i.instagram.com/api/v1/feed/user/$pk")).readText())
                    .asJsonObject.getAsJsonArray("items").map { it.asJsonObject }
                // Views are built only after returning to the UI thread.
                runOnUiThread { showPosts(items) }
            } catch (e: Exception) {
                runOnUiThread { Toast.makeText(this, R.string.check_internet, Toast.LENGTH_SHORT).show() }
            }
        }.start()
    }

    // media_type 2 is a video; its first version is saved, else the picture's first candidate
    private fun showPosts(items: List<JsonObject>) {
        val list = findViewById<LinearLayout>(R.id.posts)
        for (item in items) {
            // The first image candidate serves every post, so a video's row shows its picture
            // while the video itself is what gets saved.
            val image = item.getAsJsonObject("image_versions2").getAsJsonArray("candidates")[0].asJsonObject.get("url").asString
            val video = item.get("media_type").asInt == 2
            val media = if (video) item.getAsJsonArray("video_versions")[0].asJsonObject.get("url").asString else image
            // The id and extension fix the saved name: user u, post 5 and a video give u_5.mp4.
            val post = Post(item.get("id").asString, image, media, if (video) ".mp4" else ".jpg")
            posts.add(post)
            val row = layoutInflater.inflate(R.layout.row_bulk_post, list, false)
            Glide.with(this).load(post.thumbnail).into(row.findViewById<ImageView>(R.id.post_image))
            row.findViewById<View>(R.id.post_download).setOnClickListener { download(post) }
            list.addView(row)
        }
    }

    private fun download(post: Post) {
        DownloadHelper.download(this, post.media, username + "_" + post.id, post.ext)
    }
}
