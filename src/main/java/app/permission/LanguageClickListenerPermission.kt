/*
 * A dialog button listener whose action is fixed by which at construction, not by the button the
 * dialog reports. A value of 0 requests storage write permission with MainActivity's request code;
 * any other value shows the denial toast and closes the activity.
 */
package app.permission

import android.Manifest
import android.content.DialogInterface
import androidx.core.app.ActivityCompat
import app.util.Utils
import com.zalvaro.all.video.downloader.MainActivity
import com.zalvaro.all.video.downloader.R

// Buttons of the storage-permission rationale dialog: 0 asks for the permission, 1 is a refusal.
class LanguageClickListenerPermission(private val which: Int, private val activity: MainActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, button: Int) {
        if (which == 0) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), activity.PERMISSION_REQUEST_CODE)
        } else {
            Utils.showToast(activity, activity.getString(R.string.info_permission_denied))
            activity.finish()
        }
    }
}
