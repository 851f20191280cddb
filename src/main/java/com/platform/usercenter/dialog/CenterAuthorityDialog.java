/*
 * Centered alert-style dialog fragment with a title, a message and one confirm button, whose click
 * listener is held in a static field set by newInstance. onCreateDialog uses the centered style
 * when ScreenAdapterUtil.isGridLeast8 returns true and the default builder otherwise. The back key
 * is intercepted to post an empty fragment result under CENTER_AUTHORITY_DIALOG_BACK and dismiss,
 * so the parent can tell back apart from a confirm tap, which goes to the listener.
 */
package com.platform.usercenter.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.coui.appcompat.dialog.COUIAlertDialogBuilder;
import com.platform.usercenter.ui.R;
import com.platform.usercenter.util.ScreenAdapterUtil;

import osversion.OsVersionHelper;

/**
 * @desc ui AlertDialog风格弹框
 */
public class CenterAuthorityDialog extends DialogFragment {
    public static final String TAG = "CenterAuthorityDialog";
    private static final String AUTHORITY_TITLE = "authority_title";
    private static final String AUTHORITY_CONTENT = "authority_content";
    private static final String AUTHORITY_BUTTON = "authority_button";

    public static final String CENTER_AUTHORITY_DIALOG_BACK = "center_authority_dialog_back";

    /**
     * Shared by every instance and replaced by each newInstance call, so all instances use the
     * listener from the most recent call.
     */
    private static DialogInterface.OnClickListener mOnClickListener;

    public static CenterAuthorityDialog newInstance(String title, String content, String button, DialogInterface.OnClickListener listener) {
        mOnClickListener = listener;
        CenterAuthorityDialog fragment = new CenterAuthorityDialog();
        Bundle bundle = new Bundle();
        bundle.putString(AUTHORITY_TITLE, title);
        bundle.putString(AUTHORITY_CONTENT, content);
        bundle.putString(AUTHORITY_BUTTON, button);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static CenterAuthorityDialog newInstance(String content, DialogInterface.OnClickListener listener) {
        return CenterAuthorityDialog.newInstance("", content, "", listener);
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        AlertDialog.Builder builder = ScreenAdapterUtil.isGridLeast8(requireContext()) ?
                new COUIAlertDialogBuilder(requireContext(), R.style.COUIAlertDialog_Center) :
                new COUIAlertDialogBuilder(requireContext());
        AlertDialog dlg = builder
                .setTitle(bundle.getString(AUTHORITY_TITLE))
                .setMessage(bundle.getString(AUTHORITY_CONTENT))
                .setPositiveButton(R.string.uc_ui_authority_dialog_confirm_button_text, mOnClickListener)
                .create();

        dlg.setOnKeyListener((dialog, keyCode, event) -> {
            // Consumes the back key-up; every other key returns false and is left to the dialog's
            // default handling.
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                getParentFragmentManager().setFragmentResult(CENTER_AUTHORITY_DIALOG_BACK, Bundle.EMPTY);
                dlg.dismiss();
                return true;
            }
            return false;
        });

        // Shown here because the positive button view exists only after show; before that, the
        // lookup below would return null and the styling would be skipped.
        dlg.show();

        Button button = (Button) dlg.findViewById(android.R.id.button1);
        if (null != button) {
            button.setTextColor(0xFF39BF56);
            if (OsVersionHelper.getOsVersion() < 12) {
                button.getPaint().setFakeBoldText(true);
            } else {
                button.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
            }
        }

        return dlg;
    }
}
