/*
 * Displays the privacy policy text from resources inside a scrolling view. The base context is
 * wrapped by LocaleHelper before it is attached, so the text resolves in the app's chosen
 * language.
 */
package com.zalvaro.all.video.downloader

import android.content.Context
import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.locale.LocaleHelper

// Shows the privacy policy, in the app's chosen language.
class PrivacyPolicy : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val text = TextView(this)
        text.setText(R.string.privacy_message)
        // Converts 16 dp to pixels, so at density 2.0 each side gets 32 px.
        val padding = (16 * resources.displayMetrics.density).toInt()
        text.setPadding(padding, padding, padding, padding)
        val scroll = ScrollView(this)
        scroll.addView(text)
        setContentView(scroll)
    }
}
