package com.zalvaro.all.video.downloader

import android.content.DialogInterface

/** Dismisses the dialog when its button is clicked. */
object DismissDialogListener : DialogInterface.OnClickListener {
    /**
     * A shared stateless singleton. The which argument is ignored.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
