/*
 * Shows the base CTA alert with allow and disagree buttons. Once the activity is created, it
 * checks a boot-registration status that can accept the CTA without user input. Allowing marks the
 * CTA as passed, refreshes the provider and publishes 1; disagreeing dismisses the dialog and
 * publishes 0. The base status listener is registered in onCreateDialog, so a status of 1 reported
 * elsewhere also closes this dialog.
 */
package com.heytap.usercenter.cta.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.coui.appcompat.dialog.COUIAlertDialogBuilder;
import com.heytap.member.R;
import com.heytap.usercenter.cta.UcCta;
import com.heytap.usercenter.cta.content.BaseCtaContent;
import com.heytap.usercenter.cta.utils.BootRegUtils;
import com.platform.usercenter.mctools.log.McLogUtil;

public class BottomStatementFragment extends BaseStatementFragment {

    private static final String TAG = "BottomStatementFragment";

    public static BottomStatementFragment newInstance(BaseCtaContent cta) {
        BottomStatementFragment fragment = new BottomStatementFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(CTA_CONTENT, cta);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // This runs after onCreateDialog, so the dialog already exists when bootRegCta may dismiss
        // it.
        super.onActivityCreated(savedInstanceState);
        bootRegCta();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Registered before the dialog is built; the base class's onDestroy removes it.
        initListener();
        AlertDialog alertDialog =
                new COUIAlertDialogBuilder(requireActivity())
                        .setTitle(getString(R.string.vip_cta_title))
                        .setMessage(((BaseCtaContent) getArguments().getParcelable(CTA_CONTENT)).outputContent(this))
                        .setPositiveButton(
                                getString(R.string.need_perssion_dialog_allow),
                                (dialog, which) -> allowClick())
                        .setNegativeButton(
                                getString(R.string.cta_disagree),
                                (dialog, which) -> deniedClick())
                        .setCancelable(false)
                        .show();

        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setOnKeyListener((dialog, keyCode, event) -> {
            //禁用back键
            return keyCode == KeyEvent.KEYCODE_BACK;
        });

        //使消息中的链接可以点击
        TextView message = alertDialog.findViewById(android.R.id.message);
        message.setMovementMethod(LinkMovementMethod.getInstance());

        return alertDialog;
    }

    private void allowClick() {
        // This is the same path a boot status of 1 takes in bootRegCta.
        new UcCta().passCta();
        refreshCtaStatus(1);
        grantPrivacyDispatch();
        dismissDialog();
    }

    private void deniedClick() {
        dismissDialog();
        deniedPrivacyDispatch();
    }


    private void bootRegCta() {
        McLogUtil.d(TAG ,"MemberBootReg bootRegCta()");
        // A boot status of 1 takes the same path as tapping allow and then dismisses the fragment
        // itself; any other value leaves the dialog for the user. The reset that follows runs
        // whether or not the status matched.
        if (BootRegUtils.getBootCtaStatus(getContext()) == 1) {
            allowClick();
            BottomStatementFragment.this.dismiss();
            McLogUtil.w(TAG, "MemberBootReg cta pass");
        }
        //重置开机注册的CTA状态
        BootRegUtils.resetBootCta(getContext());
    }
}
