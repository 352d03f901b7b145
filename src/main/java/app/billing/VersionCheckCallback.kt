/*
 * Handles the version-check response. It stores a count from the body in the activity's
 * retryCount, then compares the served version code with the app's own. When the served code is
 * newer, it shows an update dialog that cannot be dismissed. Choosing update opens the Play Store
 * page, while declining saves today's date under mDate in preferences, which suppresses the dialog
 * for the rest of that day. Failures are ignored.
 */
package app.billing

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.zalvaro.all.video.downloader.MainActivity
import com.zalvaro.all.video.downloader.R
import com.zalvaro.all.video.downloader.models.VersionData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Date

class VersionCheckCallback(private val activity: MainActivity) : Callback<VersionData?> {

    override fun onResponse(call: Call<VersionData?>, response: Response<VersionData?>) {
        // A missing version code leaves vCode null, so no dialog is shown.
        val vCode: Int? = response.body()?.getvCode()
        activity.retryCount = response.body()?.getcCount()!!
        Log.d("vvvv", "click = ${activity.retryCount}")

        if (vCode != null) {
            // The date is formatted as day, abbreviated month and year in the default locale, and
            // compared as text with the saved value. The suppression therefore lasts until the
            // calendar day changes.
            val sdf = SimpleDateFormat("dd/MMM/yyyy")
            val currentDate = sdf.format(Date())
            val prefsDate = activity.prefs?.getString("mDate", "")
            // Ask at most once a day after the user postponed the update
            if (!prefsDate.equals(currentDate)) {
                // appVersionCode must parse as an integer. For example, a served code of 12
                // against an installed 11 shows the dialog, while a served 11 or lower does not.
                if (vCode > activity.appVersionCode.toIntOrNull()!!) {
                    val builder = AlertDialog.Builder(activity.appContext)
                    builder.setTitle(activity.appContext.getResources().getString(R.string.update_title))
                    // The dialog is not cancelable, so the user must pick one of the two buttons
                    // to close it.
                    builder.setCancelable(false)
                    builder.setMessage(
                        activity.appContext.getResources()
                            .getString(R.string.update_mssg) + activity.getString(R.string.app_name)
                    )
                    builder.setPositiveButton(
                        activity.appContext.getResources().getString(R.string.update_now),
                        object : DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface, which: Int) {
                                dialog.dismiss()
                                activity.startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)
                                    )
                                )
                            }
                        })
                    builder.setNegativeButton(
                        activity.appContext.getResources().getString(R.string.negative_btn),
                        object : DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface, which: Int) {
                                dialog.dismiss()
                                // Saving currentDate, captured when the response arrived, makes
                                // the date check skip the dialog for any further responses on that
                                // same day.
                                activity.prefsEditor = activity.prefs?.edit()
                                activity.prefsEditor?.putString("mDate", currentDate)
                                activity.prefsEditor?.apply()
                                activity.prefsEditor?.commit()
                            }
                        })
                    builder.show()
                }
            }
        }
    }

    /**
     * Network or parse failures show no dialog and leave retryCount unchanged.
     */
    override fun onFailure(call: Call<VersionData?>, t: Throwable) {}
}
