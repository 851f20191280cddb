package com.platform.usercenter.support.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * The app's alert dialog with a message and buttons.
 */
public class CustomAlertDialog extends AlertDialog {

    protected CustomAlertDialog(Context context) {
        super(context);
    }

    /** Builds a CustomAlertDialog. */
    public static class CustomBuilder extends AlertDialog.Builder {

        public CustomBuilder(Context context) {
            super(context);
        }
    }
}
