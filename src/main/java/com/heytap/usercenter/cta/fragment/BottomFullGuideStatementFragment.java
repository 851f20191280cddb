/*
 * Presents the CTA content as a full-page statement inside a bottom sheet that cannot be dragged,
 * cancelled or closed with back. The main button runs allowClick, which copies the stored account
 * token into the shared helper when one exists. It then marks the CTA as passed, refreshes the
 * provider and publishes status 1. The exit button dismisses the sheet and publishes 0. Unlike
 * AlterStatementFragment and BottomStatementFragment, it never calls initListener, so a status
 * reported on the event bus does not close it.
 */
package com.heytap.usercenter.cta.fragment;

import theme.ThemeColorUtil;

import android.app.Dialog;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.coui.appcompat.panel.COUIBottomSheetDialog;
import com.coui.appcompat.statement.COUIFullPageStatement;
import com.heytap.member.R;
import com.heytap.usercenter.cta.UcCta;
import com.heytap.usercenter.cta.content.BaseCtaContent;
import com.torlevex.usercenter.api.entity.PublicAccountEntity;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.util.CommonAccountHelper;

public class BottomFullGuideStatementFragment extends BaseStatementFragment {

    public static BottomFullGuideStatementFragment newInstance(BaseCtaContent cta) {
        BottomFullGuideStatementFragment fragment = new BottomFullGuideStatementFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(CTA_CONTENT, cta);
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        COUIBottomSheetDialog dialog = new COUIBottomSheetDialog(requireActivity(), R.style.DefaultBottomSheetDialog);
        dialog.a2(false);
        dialog.setCanceledOnTouchOutside(false);
        // Together with the surrounding calls, this leaves the statement's two buttons as the only
        // way to close the sheet.
        dialog.getBehavior().setDraggable(false);
        dialog.setCancelable(false);

        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            //禁用back键
            return keyCode == KeyEvent.KEYCODE_BACK;
        });

        COUIFullPageStatement fullStatement = new COUIFullPageStatement(requireActivity());
        fullStatement.setTitleText(getString(R.string.vip_cta_use_base_function_dialog_title));

        fullStatement.setAppStatement(
                ((BaseCtaContent) getArguments().getParcelable(CTA_CONTENT)).outputContent(this));

        fullStatement.setExitButtonText(getString(R.string.cta_disagree));
        fullStatement.setButtonText(getString(R.string.cta_agree_and_use));

        //使声明中的链接可以点击
        fullStatement.getAppStatement().setMovementMethod(LinkMovementMethod.getInstance());

        // Both callbacks end in dismissDialog, so the sheet closes whichever button is pressed.
        setOnStatementActionListener(fullStatement);

        //设置退出按钮的颜色
        fullStatement.setExitTextColor(ThemeColorUtil.getThemeColor(
                requireActivity(), R.attr.couiColorContainerTheme));
        dialog.setContentView(fullStatement);

        // 标题样式更换
        TextView title = dialog.findViewById(R.id.txt_title);
        // The title view is looked up only after setContentView and may be absent, hence the null
        // check. The size is in scaled pixels.
        if (title != null) {
            title.setTextSize(18);
        }
        dialog.W0();
        return dialog;
    }

    private void setOnStatementActionListener(COUIFullPageStatement fullStatement) {
        fullStatement.setButtonListener(new COUIFullPageStatement.f_2() {
            @Override
            public void onBottomButtonClick() {
                allowClick();
            }

            @Override
            public void onExitButtonClick() {
                deniedClick();
            }
        });
    }

    private void allowClick() {
        PublicAccountEntity accountInfo = CommonAccountHelper.getDbAccountEntity(McBaseApp.getContext());
        // The token is copied only when both the stored account and its token exist; otherwise the
        // helper keeps its current token.
        if (accountInfo != null && accountInfo.token != null) {
            CommonAccountHelper.userToken = accountInfo.token;
        }
        new UcCta().passCta();
        // Status 1 goes both to the routed CTA provider and to observers of getCtaResult.
        refreshCtaStatus(1);
        grantPrivacyDispatch();
        dismissDialog();
    }

    private void deniedClick() {
        // Here the dialog is dismissed before 0 is published, which is the reverse of allowClick's
        // order.
        dismissDialog();
        deniedPrivacyDispatch();
    }
}
