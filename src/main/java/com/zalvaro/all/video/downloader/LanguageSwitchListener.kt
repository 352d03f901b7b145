/*
 * Switches the app language when an entry in the gallery's language dialog is tapped. The index
 * given at construction picks a language code, which is applied through LocaleHelper, saved under
 * "lang" in the "lang_pref" preferences, and paired with a layout direction. The activity is then
 * recreated so its views are rebuilt under the new locale, and the dialog is dismissed.
 */
package com.zalvaro.all.video.downloader

import android.app.Dialog
import android.content.Context
import android.view.View

import app.locale.LocaleHelper

/**
 * The index is fixed when GalleryActivity builds the dialog, so each instance always applies the
 * same language.
 */
class LanguageSwitchListener(private val index: Int, private val activity: GalleryActivity, private val dialog: Dialog) : View.OnClickListener {



    /**
     * Every branch follows the same steps: apply the code through LocaleHelper.setLocale, set the layout direction,
     * save the code, recreate, and dismiss.
     */
    override fun onClick(view: View?) {
        // Indices 0 to 7 map to hi, en, ar, ur, tr, de, pt and zh; any other index does nothing
        // and leaves the dialog open.
        when (index) {
            0 -> {
                LocaleHelper.setLocale(activity.application, "hi")
                // Set on the current window's decor view before recreate, so it affects only this
                // window until the activity is rebuilt.
                activity.window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
                val sharedPreferences = activity.getSharedPreferences("lang_pref", Context.MODE_PRIVATE).edit()
                // apply writes to disk in the background, but the new value can be read at once
                // through the same preferences.
                sharedPreferences.putString("lang", "hi").apply()
                // Recreating rebuilds the activity so attachBaseContext and onCreate run again
                // under the new language.
                activity.recreate()
                dialog.dismiss()
            }
            1 -> {
                LocaleHelper.setLocale(activity.application, "en")
                activity.window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
                val sharedPreferences = activity.getSharedPreferences("lang_pref", Context.MODE_PRIVATE).edit()
                sharedPreferences.putString("lang", "en").apply()
                activity.recreate()
                dialog.dismiss()
            }
            2 -> {
                LocaleHelper.setLocale(activity.application, "ar")
                // Only the ar and ur branches set right-to-left; every other language uses
                // left-to-right.
                activity.window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
                val sharedPreferences = activity.getSharedPreferences("lang_pref", Context.MODE_PRIVATE).edit()
                sharedPreferences.putString("lang", "ar").apply()
                activity.recreate()
                dialog.dismiss()
            }
            3 -> {
                LocaleHelper.setLocale(activity.application, "ur")
                activity.window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
                val sharedPreferences = activity.getSharedPreferences("lang_pref", Context.MODE_PRIVATE).edit()
                sharedPreferences.putString("lang", "ur").apply()
                activity.recreate()
                dialog.dismiss()
            }
            4 -> {
                LocaleHelper.setLocale(activity.application, "tr")
                activity.window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
                val sharedPreferences = activity.getSharedPreferences("lang_pref", Context.MODE_PRIVATE).edit()
                sharedPreferences.putString("lang", "tr").apply()
                activity.recreate()
                dialog.dismiss()
            }
            5 -> {
                LocaleHelper.setLocale(activity.application, "de")
                activity.window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
                val sharedPreferences = activity.getSharedPreferences("lang_pref", Context.MODE_PRIVATE).edit()
                sharedPreferences.putString("lang", "de").apply()
                activity.recreate()
                dialog.dismiss()
            }
            6 -> {
                LocaleHelper.setLocale(activity.application, "pt")
                activity.window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
                val sharedPreferences = activity.getSharedPreferences("lang_pref", Context.MODE_PRIVATE).edit()
                sharedPreferences.putString("lang", "pt").apply()
                activity.recreate()
                dialog.dismiss()
            }
            7 -> {
                LocaleHelper.setLocale(activity.application, "zh")
                activity.window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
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
