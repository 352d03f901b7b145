package com.zalvaro.all.video.downloader

import android.app.Dialog
import android.content.Context
import android.view.View

import e.v.a.a

/**
 * Each index 0 to 7 maps to one language code. Any other index does nothing.
 */
class LanguageSwitchListener(private val index: Int, private val activity: GalleryActivity, private val dialog: Dialog) : View.OnClickListener {



    /**
     * Every branch follows the same steps: apply the code through a.c, set the layout direction,
     * save the code, recreate, and dismiss.
     */
    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                a.c(activity.application, "hi")
                activity.window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
                // The code is saved under key "lang" in the private "lang_pref" file. This is the
                // value to read on the next start.
                val sharedPreferences = activity.getSharedPreferences("lang_pref", Context.MODE_PRIVATE).edit()
                // apply() updates the in-memory preferences at once and writes to disk later. That
                // is why the value is readable when recreate runs.
                sharedPreferences.putString("lang", "hi").apply()
                // recreate() rebuilds the activity, so attachBaseContext and onCreate run again
                // for the new language.
                activity.recreate()
                dialog.dismiss()
            }
            1 -> {
                a.c(activity.application, "en")
                activity.window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
                val sharedPreferences = activity.getSharedPreferences("lang_pref", Context.MODE_PRIVATE).edit()
                sharedPreferences.putString("lang", "en").apply()
                activity.recreate()
                dialog.dismiss()
            }
            2 -> {
                a.c(activity.application, "ar")
                activity.window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
                val sharedPreferences = activity.getSharedPreferences("lang_pref", Context.MODE_PRIVATE).edit()
                sharedPreferences.putString("lang", "ar").apply()
                activity.recreate()
                dialog.dismiss()
            }
            3 -> {
                a.c(activity.application, "ur")
                activity.window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
                val sharedPreferences = activity.getSharedPreferences("lang_pref", Context.MODE_PRIVATE).edit()
                sharedPreferences.putString("lang", "ur").apply()
                activity.recreate()
                dialog.dismiss()
            }
            4 -> {
                a.c(activity.application, "tr")
                activity.window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
                val sharedPreferences = activity.getSharedPreferences("lang_pref", Context.MODE_PRIVATE).edit()
                sharedPreferences.putString("lang", "tr").apply()
                activity.recreate()
                dialog.dismiss()
            }
            5 -> {
                a.c(activity.application, "de")
                activity.window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
                val sharedPreferences = activity.getSharedPreferences("lang_pref", Context.MODE_PRIVATE).edit()
                sharedPreferences.putString("lang", "de").apply()
                activity.recreate()
                dialog.dismiss()
            }
            6 -> {
                a.c(activity.application, "pt")
                activity.window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
                val sharedPreferences = activity.getSharedPreferences("lang_pref", Context.MODE_PRIVATE).edit()
                sharedPreferences.putString("lang", "pt").apply()
                activity.recreate()
                dialog.dismiss()
            }
            7 -> {
                a.c(activity.application, "zh")
                activity.window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
                val sharedPreferences = activity.getSharedPreferences("lang_pref", Context.MODE_PRIVATE).edit()
                sharedPreferences.putString("lang", "zh").apply()
                activity.recreate()
                dialog.dismiss()
            }
            else -> {
                //Never
            }
        }
    }

}
