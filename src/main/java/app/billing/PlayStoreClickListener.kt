/*
 * Dialog button handler that closes the dialog and opens the app's own Play Store page, built from
 * the package name, through an ACTION_VIEW intent.
 */
package app.billing

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.zalvaro.all.video.downloader.MainActivity

class PlayStoreClickListener(private val activity: MainActivity) : DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        activity.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()))
        )
    }
}
