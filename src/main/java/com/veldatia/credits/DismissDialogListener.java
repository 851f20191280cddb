/*
 * Dialog button listener that closes the dialog on a press of any button, whatever the value of
 * which.
 */
package com.veldatia.credits;

import android.content.DialogInterface;

import com.platform.usercenter.credits.ui.CreditSignMainActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {

    public DismissDialogListener(CreditSignMainActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
