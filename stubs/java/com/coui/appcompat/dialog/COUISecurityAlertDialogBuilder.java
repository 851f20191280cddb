// Stand-in for the vendor COUI UI kit (outside code, not served): the kit's security-prompt dialog
// builder: an alert dialog with an optional "don't ask again" check box whose state goes to the
// listener together with the button pressed. The one-letter members carry the names the callers
// use: u0 = show the check box, z0 = its initial state, y0 / v0 = positive / negative button text,
// x0 = the listener.
package com.coui.appcompat.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

public class COUISecurityAlertDialogBuilder extends COUIAlertDialogBuilder {
    private boolean mHasCheckBox;
    private boolean mChecked;
    private CharSequence mPositiveText;
    private CharSequence mNegativeText;
    private OnSelectedListener mListener;

    public interface OnSelectedListener {
        void onSelected(int whichButton, boolean isChecked);
    }

    public COUISecurityAlertDialogBuilder(Context context) {
        super(context);
    }

    public COUISecurityAlertDialogBuilder(Context context, int themeResId) {
        super(context, themeResId);
    }

    public COUISecurityAlertDialogBuilder u0(boolean hasCheckBox) {
        mHasCheckBox = hasCheckBox;
        return this;
    }

    public COUISecurityAlertDialogBuilder z0(boolean checked) {
        mChecked = checked;
        return this;
    }

    public COUISecurityAlertDialogBuilder y0(int textId) {
        mPositiveText = getContext().getText(textId);
        return this;
    }

    public COUISecurityAlertDialogBuilder v0(int textId) {
        mNegativeText = getContext().getText(textId);
        return this;
    }

    public COUISecurityAlertDialogBuilder x0(OnSelectedListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public AlertDialog create() {
        final CheckBox checkBox;
        if (mHasCheckBox) {
            checkBox = new CheckBox(getContext());
            checkBox.setText("Don't ask again");
            checkBox.setChecked(mChecked);
            FrameLayout frame = new FrameLayout(getContext());
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                    getContext().getResources().getDisplayMetrics());
            frame.setPadding(pad, 0, pad, 0);
            frame.addView(checkBox);
            setView(frame);
        } else {
            checkBox = null;
        }
        DialogInterface.OnClickListener click = (dialog, which) -> {
            if (mListener != null) {
                mListener.onSelected(which, checkBox != null && checkBox.isChecked());
            }
        };
        if (mPositiveText != null) {
            setPositiveButton(mPositiveText, click);
        }
        if (mNegativeText != null) {
            setNegativeButton(mNegativeText, click);
        }
        return super.create();
    }
}
