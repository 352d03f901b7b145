// Stand-in for com.google.android.material.dialog.MaterialAlertDialogBuilder (Material
// Components, not served here): the platform AlertDialog.Builder does the work.
package com.google.android.material.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class MaterialAlertDialogBuilder extends AlertDialog.Builder {
    public MaterialAlertDialogBuilder(Context context) {
        super(context);
    }
}
