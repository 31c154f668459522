package com.cpic.team.basetools.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * Stand-in for the com.cpic.team.basetools library's loading dialog: a spinner with an optional
 * message, not yet shown.
 */
public class ProgressDialogHandle {

    public static Dialog getProgressDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message == null ? "加载中..." : message);
        dialog.setCancelable(false);
        return dialog;
    }
}
