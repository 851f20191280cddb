/*
 * Base dialog fragment that reports which button closed the dialog as a parent fragment result
 * under "fragment_correspond_request_key", with the button name in the "clickEvent" string.
 * Subclasses set mIsClickDismiss before reporting a click, so onDestroy does not also report a
 * cancel.
 */
package com.platform.usercenter.mws.executor.dialog.view;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.platform.usercenter.mctools.log.McLogUtil;

public class UwsBaseDialogFragment extends DialogFragment {

    private static final String TAG = "UwsBaseDialogFragment";

    static final String JSON_BTN_CANCEL_VALUE = "btnCancel";
    static final String JSON_BTN_POSITIVE_VALUE = "btnPositive";
    static final String JSON_BTN_NEGATIVE_VALUE = "btnNegative";
    static final String JSON_BTN_NEUTRAL_VALUE = "btnNeutral";

    /**
     * Stays false unless a subclass records a button click, and when false at destroy the dialog
     * is reported as btnCancel.
     */
    protected boolean mIsClickDismiss;

    /**
     * getDialog is checked first because requireDialog throws when the fragment has no dialog.
     */
    protected void dismissDialog() {
        if (getDialog() != null) {
            requireDialog().dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!mIsClickDismiss) {
            returnBtnClickEvent(JSON_BTN_CANCEL_VALUE);
        }
        dismissDialog();
    }

    protected void returnBtnClickEvent(String btnValue) {
        McLogUtil.i(TAG, "clickEvent:" + btnValue);
        Bundle clickEvent = new Bundle();
        clickEvent.putString("clickEvent", btnValue);
        getParentFragmentManager().setFragmentResult("fragment_correspond_request_key", clickEvent);
        dismissDialog();
    }
}
