/*
 * Shows the string array dl_supported_apps as a plain single-line list, one row per entry, with no
 * click handling.
 */
package com.zalvaro.all.video.downloader

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView

import androidx.appcompat.app.AppCompatActivity

//lists the apps whose links the Download tab takes
class AllSupportedApps : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_supported_apps)
        val list = findViewById<ListView>(R.id.supported_apps_list)
        list.adapter = ArrayAdapter(
            this,
            android.R.layout.simple_list_item_1,
            resources.getStringArray(R.array.dl_supported_apps)
        )
    }
}
