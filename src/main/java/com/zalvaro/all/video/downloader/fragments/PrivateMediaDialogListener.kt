package com.zalvaro.all.video.downloader.fragments

import android.content.DialogInterface
import android.view.View
import android.widget.CheckBox

import com.zalvaro.all.video.downloader.R

//used to handle private media stories dialog click
class PrivateMediaDialogListener(val view :View) :DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The dialog is cancelled first, and which is never read, so any button flips the
        // checkbox.
        dialog?.cancel()
        //toggle download of private media
        val state = view.findViewById<CheckBox>(R.id.chkdownload_private_media).isChecked
        view.findViewById<CheckBox>(R.id.chkdownload_private_media).isChecked = !state
    }
}
