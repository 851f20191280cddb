// Stand-in for the vendor COUI UI kit (outside code, not served): the kit's alert dialog builder,
// here AppCompat's AlertDialog.Builder; c0 = setWindowGravity carries the name some callers use.
package com.coui.appcompat.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class COUIAlertDialogBuilder extends AlertDialog.Builder {
    private int mWindowGravity = -1;

    public COUIAlertDialogBuilder(Context context) {
        super(context);
    }

    public COUIAlertDialogBuilder(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** Gravity of the dialog window (e.g. Gravity.BOTTOM); applied when the dialog is created. */
    public COUIAlertDialogBuilder setWindowGravity(int gravity) {
        mWindowGravity = gravity;
        return this;
    }

    /** setWindowGravity under the name some callers use. */
    public COUIAlertDialogBuilder c0(int gravity) {
        return setWindowGravity(gravity);
    }

    @Override
    public COUIAlertDialogBuilder setTitle(CharSequence title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public COUIAlertDialogBuilder setMessage(CharSequence message) {
        super.setMessage(message);
        return this;
    }

    /** A third button beside positive and negative; the flag asks for emphasis, not styled here. */
    public COUIAlertDialogBuilder V(CharSequence text, DialogInterface.OnClickListener listener, boolean emphasised) {
        setNeutralButton(text, listener);
        return this;
    }

    /** The kit's rotating dialog (theme COUIAlertDialog_Rotating) spins an animation view, id progress. */
    @Override
    public AlertDialog show() {
        if (getContext() instanceof android.view.ContextThemeWrapper && ((android.view.ContextThemeWrapper) getContext())
                .getThemeResId() == com.support.appcompat.R.style.COUIAlertDialog_Rotating) {
            com.oplus.anim.EffectiveAnimationView progress = new com.oplus.anim.EffectiveAnimationView(getContext());
            progress.setId(com.support.appcompat.R.id.progress);
            setView(progress);
        }
        return super.show();
    }

    @Override
    public AlertDialog create() {
        AlertDialog dialog = super.create();
        if (mWindowGravity != -1 && dialog.getWindow() != null) {
            dialog.getWindow().setGravity(mWindowGravity);
        }
        return dialog;
    }
}
