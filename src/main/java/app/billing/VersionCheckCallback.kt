package app.billing

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.zalvaro.all.video.downloader.MainActivity
import com.zalvaro.all.video.downloader.R
import com.zalvaro.all.video.downloader.models.VersionData
import java.text.SimpleDateFormat
import java.util.Date

class VersionCheckCallback(private val activity: MainActivity) : p.d_2<VersionData?> {

    override fun a(call: p.b<VersionData?>, response: p.n_2<VersionData?>) {
        val vCode: Int? = response.b?.getvCode()
        activity.retryCount = response.b?.getcCount()!!
        Log.d("vvvv", "click = ${activity.retryCount}")

        if (vCode != null) {
            val sdf = SimpleDateFormat("dd/MMM/yyyy")
            val currentDate = sdf.format(Date())
            val prefsDate = activity.prefs?.getString("mDate", "")
            // Ask at most once a day after the user postponed the update
            if (!prefsDate.equals(currentDate)) {
                if (vCode > activity.appVersionCode.toIntOrNull()!!) {
                    val builder = AlertDialog.Builder(activity.appContext)
                    builder.setTitle(activity.appContext.getResources().getString(R.string.update_title))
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

    override fun b(call: p.b<VersionData?>, t: Throwable) {}
}
