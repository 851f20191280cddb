/*
 * Builds a bottom-aligned COUI alert dialog from the DialogParam stored under
 * "fragment_bundle_param_key" in its arguments. The message and the neutral and negative buttons
 * are added only when their text is non-empty. A click reports the button through the base class's
 * fragment result.
 */
package com.platform.usercenter.mws.executor.dialog.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.coui.appcompat.dialog.COUIAlertDialogBuilder;
import com.platform.usercenter.mws.executor.dialog.DialogParam;

public class UwsBottomDialogFragment extends UwsBaseDialogFragment {

    public static DialogFragment newInstance(Bundle bundle) {
        UwsBottomDialogFragment bottomDialogFragment = new UwsBottomDialogFragment();
        bottomDialogFragment.setArguments(bundle);
        return bottomDialogFragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Without arguments the fragment removes itself but still returns the default dialog,
        // because onCreateDialog must not return null.
        if (bundle == null) {
            getParentFragmentManager().beginTransaction().remove(this).commit();
            return super.onCreateDialog(savedInstanceState);
        }
        COUIAlertDialogBuilder dialog = new COUIAlertDialogBuilder(requireActivity());

        DialogParam dialogParam = bundle.getParcelable("fragment_bundle_param_key");
        String message = dialogParam.getMessage();
        // The variable named positiveBtn holds the neutral button text and is shown as the neutral
        // button, so its clicks report btnNeutral rather than btnPositive.
        String positiveBtn = dialogParam.getNeutralBtnText();
        String negativeBtn = dialogParam.getNegativeBtnText();
        if (!TextUtils.isEmpty(message)) {
            dialog.setMessage(message);
        }
        // One listener serves both buttons, and the which code picks the reported value. Any other
        // code reports an empty string. mIsClickDismiss is set before reporting so onDestroy will
        // not also report btnCancel.
        DialogInterface.OnClickListener onClickListener = (dialog1, which) -> {
            String clickEvent = "";
            switch (which) {
                case DialogInterface.BUTTON_NEGATIVE:
                    clickEvent = JSON_BTN_NEGATIVE_VALUE;
                    break;
                case DialogInterface.BUTTON_NEUTRAL:
                    clickEvent = JSON_BTN_NEUTRAL_VALUE;
                    break;
                default:
                    break;
            }
            mIsClickDismiss = true;
            returnBtnClickEvent(clickEvent);
        };
        if (!TextUtils.isEmpty(positiveBtn)) {
            dialog.setNeutralButton(positiveBtn, onClickListener);
        }
        if (!TextUtils.isEmpty(negativeBtn)) {
            dialog.setNegativeButton(negativeBtn, onClickListener);
        }
        dialog.setCancelable(dialogParam.isBackCancel());
        // DialogFragment applies its own cancelable flag to the dialog it shows, so the flag is
        // set to match the builder's.
        setCancelable(dialogParam.isBackCancel());
        dialog.c0(Gravity.BOTTOM);
        Dialog dialogCreate = dialog.create();
        // Outside-touch cancelling is set on the Dialog that create() returns, not on the builder.
        dialogCreate.setCanceledOnTouchOutside(dialogParam.isOutsideCancel());
        return dialogCreate;
    }
}
