/*
 * Finishes the given sign-in activity whenever the dialog this listener is attached to is
 * cancelled, such as by a back press or a cancelling outside touch.
 */
package com.veldatia.credits;

import android.content.DialogInterface;

import com.platform.usercenter.credits.ui.CreditSignMainActivity;

public class CancelDialogListener implements DialogInterface.OnCancelListener {
    public final CreditSignMainActivity activity;

    public CancelDialogListener(CreditSignMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
