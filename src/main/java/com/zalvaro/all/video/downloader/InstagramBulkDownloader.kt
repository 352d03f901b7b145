/*
 * The search screen. A button reads the trimmed query; a background thread fetches matching users
 * and maps each "user" object to UserUser with Gson; the UI thread then replaces the list's
 * contents. users is the same list ProfileAdapter shows, so it changes only on the UI thread, just
 * before notifyDataSetChanged.
 */
package com.zalvaro.all.video.downloader

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.zalvaro.all.video.downloader.models.bulkdownloader.UserUser

import java.net.URL
import java.net.URLEncoder

import app.syvodex.ProfileAdapter
import app.util.Utils

/** Searches Instagram users and lists them; a row opens that user's posts. */
class InstagramBulkDownloader : AppCompatActivity() {
    private val users = ArrayList<UserUser>()
    private lateinit var adapter: ProfileAdapter

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_instagram_bulk_downloader)
        adapter = ProfileAdapter(users, this)
        val usersList = findViewById<RecyclerView>(R.id.users_list)
        usersList.layoutManager = LinearLayoutManager(this)
        usersList.adapter = adapter
        val searchField = findViewById<EditText>(R.id.search_field)
        findViewById<View>(R.id.search_button).setOnClickListener { search(searchField.text.toString().trim()) }
    }

    private fun search(query: String) {
        Thread {
            try {
                // URL-encoding keeps spaces and symbols in the query from breaking the address; an
                // empty query is still sent.
                val url = "https://www.instagram.com/web/search/topsearch/?query=" + URLEncoder.encode(query, "UTF-8")
                val found = JsonParser.parseString(URL(Utils.serverUrl(url)).readText()).asJsonObject.getAsJsonArray("users")
                    .map { Gson().fromJson(it.asJsonObject.get("user"), UserUser::class.java) }
                runOnUiThread {
                    // Clearing first replaces old results instead of appending. A failed search
                    // never reaches here and leaves the previous list in place.
                    users.clear()
                    users.addAll(found)
                    adapter.notifyDataSetChanged()
                }
            } catch (e: Exception) {
                runOnUiThread { Toast.makeText(this, R.string.check_internet, Toast.LENGTH_SHORT).show() }
            }
        }.start()
    }
}
