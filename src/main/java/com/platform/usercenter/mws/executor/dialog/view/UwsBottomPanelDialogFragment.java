/*
 * Shows a COUI bottom-sheet panel whose content is a full-page statement built from the
 * DialogParam in its arguments. The title, statement text and both button labels are applied only
 * when non-empty. DialogParam flags control outside-touch cancel, dragging, the drag view and
 * back-key cancel. Each button click is reported to the parent through the base class's fragment
 * result.
 */
package com.platform.usercenter.mws.executor.dialog.view;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.coui.appcompat.panel.COUIBottomSheetDialog;
import com.coui.appcompat.statement.COUIFullPageStatement;
import com.heytap.member.R;
import com.platform.usercenter.mws.executor.dialog.DialogParam;

public class UwsBottomPanelDialogFragment extends UwsBaseDialogFragment {

    public static DialogFragment newInstance(Bundle bundle) {
        UwsBottomPanelDialogFragment bottomPanelDialogFragment = new UwsBottomPanelDialogFragment();
        bottomPanelDialogFragment.setArguments(bundle);
        return bottomPanelDialogFragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Without arguments the fragment removes itself and falls back to the default dialog, so a
        // non-null Dialog is still returned.
        if (bundle == null) {
            getParentFragmentManager().beginTransaction().remove(this).commit();
            return super.onCreateDialog(savedInstanceState);
        }
        COUIBottomSheetDialog dialog = new COUIBottomSheetDialog(requireActivity(), R.style.DefaultBottomSheetDialog);

        COUIFullPageStatement statement = new COUIFullPageStatement(requireActivity());
        // LinkMovementMethod lets clickable links in the statement text respond to taps.
        statement.getAppStatement().setMovementMethod(LinkMovementMethod.getInstance());

        DialogParam dialogParam = bundle.getParcelable("fragment_bundle_param_key");

        String title = dialogParam.getTitle();
        String msg = dialogParam.getMessage();
        String positiveBtn = dialogParam.getPositiveBtnText();
        // The exit button takes the negative text, and its clicks are reported as btnNegative.
        String exitBtn = dialogParam.getNegativeBtnText();

        if (!TextUtils.isEmpty(title)) {
            statement.setTitleText(title);
        }
        if (!TextUtils.isEmpty(msg)) {
            statement.setAppStatement(msg);
        }
        setOnStatementActionListener(statement);
        if (!TextUtils.isEmpty(positiveBtn)) {
            statement.setButtonText(positiveBtn);
        }
        if (!TextUtils.isEmpty(exitBtn)) {
            statement.setExitButtonText(exitBtn);
        }

        dialog.setContentView(statement);
        dialog.setCanceledOnTouchOutside(dialogParam.isOutsideCancel());
        // The sheet can be dragged only when isDragCancel is true.
        dialog.getBehavior().setDraggable(dialogParam.isDragCancel());
        if (!dialogParam.isShowDragView()) {
            dialog.N1(false);
        }
        if (!dialogParam.isBackCancel()) {
            // The listener returns true only for KEYCODE_BACK, so back presses are consumed while
            // other keys keep their normal handling.
            dialog.setOnKeyListener((dialog1, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        }
        dialog.setCancelable(dialogParam.isBackCancel());
        return dialog;
    }

    private void setOnStatementActionListener(COUIFullPageStatement statement) {
        // Both panel buttons set mIsClickDismiss before reporting, so onDestroy adds no btnCancel
        // report. The bottom button reports btnPositive and the exit button reports btnNegative.
        statement.setButtonListener(new COUIFullPageStatement.f_2() {
            @Override
            public void onBottomButtonClick() {
                UwsBottomPanelDialogFragment.this.mIsClickDismiss = true;
                UwsBottomPanelDialogFragment.this.returnBtnClickEvent(JSON_BTN_POSITIVE_VALUE);
            }

            @Override
            public void onExitButtonClick() {
                UwsBottomPanelDialogFragment.this.mIsClickDismiss = true;
                UwsBottomPanelDialogFragment.this.returnBtnClickEvent(JSON_BTN_NEGATIVE_VALUE);
            }
        });
    }
}
