/*
 * Shows a security-style dialog with a permission agreement message that includes the app name;
 * back and outside taps cannot close it. The choice is not returned directly. dealResult posts a
 * fragment result to the parent fragment manager under VERIFY_PERMISSION_REQUEST_KEY, with
 * VERIFY_PERMISSION_NET_RESULT_KEY set to true for the positive button and false for the negative
 * one, and then dismisses.
 */
package com.heytap.usercenter.cta.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.coui.appcompat.dialog.COUISecurityAlertDialogBuilder;
import com.heytap.member.R;
import com.heytap.usercenter.cta.utils.UcCtaUtils;
import com.heytap.vip.sdk.storage.BsSpHelper;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.support.util.ScreenAdapterUtil;

public class VerifyPermissionFragment extends DialogFragment {
    public static final String TAG = VerifyPermissionFragment.class.getSimpleName();
    public static final String VERIFY_PERMISSION_REQUEST_KEY = "verify_permission_request_key";
    public static final String VERIFY_PERMISSION_NET_RESULT_KEY = "verify_permission_net_result_key";

    public static VerifyPermissionFragment newInstance() {
        return new VerifyPermissionFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        String message = getString(R.string.permission_agreement_message,
                UcCtaUtils.getAppName());
        final COUISecurityAlertDialogBuilder builder;
        // Screens for which isGridLeast8 is true get the centred dialog style; others use the
        // builder's default style.
        if (ScreenAdapterUtil.isGridLeast8(requireActivity())) {
            builder = new COUISecurityAlertDialogBuilder(requireActivity(), R.style.COUIAlertDialog_Center);
        } else {
            builder = new COUISecurityAlertDialogBuilder(requireActivity());
        }
        Dialog dialog = builder
                .u0(true)
                .z0(false)
                .y0(R.string.need_perssion_dialog_allow)
                .v0(R.string.init_bg_net_dialog_cancel)
                .x0((whichButton, isChecked) -> {
                    // Only the positive button also stores the cta_startup_tip_nomore flag before
                    // the result is posted. Any other button value posts nothing and leaves the
                    // dialog open.
                    if (whichButton == DialogInterface.BUTTON_POSITIVE) {
                        BsSpHelper.setSpValue(McBaseApp.getContext(), "cta_startup_tip_nomore", true);
                        dealResult(true);
                    } else if (whichButton == DialogInterface.BUTTON_NEGATIVE) {
                        dealResult(false);
                    }
                })
                .setMessage(message)
                .setTitle(R.string.net_dialog_title)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            //禁用back键
            return keyCode == KeyEvent.KEYCODE_BACK;
        });
        return dialog;
    }

    private void dealResult(boolean isProceed) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(VERIFY_PERMISSION_NET_RESULT_KEY, isProceed);
        // Only a listener registered under this request key on the parent fragment manager
        // receives the result.
        getParentFragmentManager().setFragmentResult(VERIFY_PERMISSION_REQUEST_KEY, bundle);
        dismiss();
    }
}
