/*
 * Shows a non-cancellable alert dialog with the CTA content from its arguments and agree and
 * disagree buttons. Before the dialog is built, it registers the base class's status listener, so
 * a status of 1 reported elsewhere closes the dialog. Agreeing stores the alter_cta_v2 flag,
 * refreshes the CTA provider with status 1 and publishes 1 through getCtaResult. Disagreeing
 * publishes 0, and both buttons then dismiss the dialog.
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
import com.heytap.usercenter.cta.content.BaseCtaContent;
import com.heytap.vip.sdk.storage.BsSpHelper;
import com.platform.usercenter.mctools.McBaseApp;

public class AlterStatementFragment extends BaseStatementFragment {

    public static AlterStatementFragment newInstance(BaseCtaContent cta) {
        AlterStatementFragment fragment = new AlterStatementFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(CTA_CONTENT, cta);
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The base class's onDestroy removes this observer again.
        initListener();
        AlertDialog alertDialog =
                new COUIAlertDialogBuilder(requireActivity())
                        .setTitle(getString(R.string.cta_alter_title))
                        .setMessage(((BaseCtaContent) getArguments().getParcelable(CTA_CONTENT)).outputContent(this))
                        .setPositiveButton(getString(R.string.cta_agree_and_use), (dialog, which) -> allowClick())
                        .setNegativeButton(getString(R.string.cta_disagree), (dialog, which) -> deniedClick())
                        .setCancelable(false).show();

        alertDialog.setCanceledOnTouchOutside(false);
        // Returning true for the back key consumes it, so with setCancelable(false) the dialog can
        // only be left through its buttons.
        alertDialog.setOnKeyListener((dialog, keyCode, event) -> {
            //禁用back键
            return keyCode == KeyEvent.KEYCODE_BACK;
        });

        //使消息中的链接可以点击
        TextView message = alertDialog.findViewById(android.R.id.message);
        // This runs after show(), because the AlertDialog creates its message view only then.
        // Without the movement method, link spans in the content cannot be tapped.
        message.setMovementMethod(LinkMovementMethod.getInstance());

        return alertDialog;
    }

    private void allowClick() {
        BsSpHelper.setSpValue(McBaseApp.getContext(), "alter_cta_v2", true);
        refreshCtaStatus(1);
        grantPrivacyDispatch();
        dismissDialog();
    }

    private void deniedClick() {
        deniedPrivacyDispatch();
        dismissDialog();
    }
}
