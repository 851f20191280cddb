/*
 * Offers a three-way CTA choice: full function, base function, or a negative button, in a dialog
 * locked against back and outside taps. The full and base choices both mark the CTA as passed and
 * clear the shared token. They differ only in the status they send to the routed provider and to
 * getCtaResult: 1 for full and 2 for base. The negative button publishes 0. It registers no
 * base-class status listener, and it uses a saved-state flag so a recreated instance dismisses
 * itself instead of showing again.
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
import com.platform.usercenter.util.CommonAccountHelper;

public class BottomStayStatementFragment extends BaseStatementFragment {
    /**
     * Written on every state save and checked in onCreate to recognise a recreated fragment.
     */
    private static final String KEY_RE_CREATE = "dialog_re_create";

    public static BottomStayStatementFragment newInstance(BaseCtaContent cta) {
        BottomStayStatementFragment fragment = new BottomStayStatementFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(CTA_CONTENT, cta);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Example: after a configuration change the saved bundle carries true, so the restored
        // fragment closes at once instead of showing the dialog again.
        if (savedInstanceState != null && savedInstanceState.getBoolean(KEY_RE_CREATE, false)) {
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog alertDialog =
                new COUIAlertDialogBuilder(requireActivity())
                        .setTitle(getString(R.string.dialog_tips_title))
                        .setMessage(((BaseCtaContent) getArguments().getParcelable(CTA_CONTENT)).outputContent(this))
                        .V(
                                getString(R.string.vip_cta_use_full_function_tip),
                                (dialog, which) -> allowClick(1), true)
                        .setPositiveButton(
                                getString(R.string.vip_cta_use_base_function_tip),
                                (dialog, which) -> allowClick(2))
                        .setNegativeButton(
                                getString(R.string.dialog_logout_title),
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

    private void allowClick(int ctaStatus) {
        new UcCta().passCta();
        // ctaStatus is 1 from the full-function button or 2 from the base-function button. The
        // base listener only reacts to 1.
        refreshCtaStatus(ctaStatus);
        grantPrivacyDispatch(ctaStatus);
        // The shared token is cleared after either passing choice.
        CommonAccountHelper.userToken = "";
        dismissDialog();
    }


    private void deniedClick() {
        deniedPrivacyDispatch();
        dismissDialog();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_RE_CREATE, true);
    }
}
