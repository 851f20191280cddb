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

    /**
     * The kit's progress dialog (theme COUIAlertDialog_Progress) shows a horizontal bar, and its rotating
     * dialog (COUIAlertDialog_Rotating) a looping loading animation; each view has id progress.
     */
    @Override
    public AlertDialog create() {
        int theme = getContext() instanceof android.view.ContextThemeWrapper
                ? ((android.view.ContextThemeWrapper) getContext()).getThemeResId() : 0;
        if (theme == com.support.appcompat.R.style.COUIAlertDialog_Progress) {
            setView(progressView(new com.coui.appcompat.progressbar.COUIHorizontalProgressBar(getContext())));
        } else if (theme == com.support.appcompat.R.style.COUIAlertDialog_Rotating) {
            com.oplus.anim.EffectiveAnimationView progress = new com.oplus.anim.EffectiveAnimationView(getContext());
            progress.setAnimation("usercenter_ui_pull_up_loading.json");
            progress.setRepeatCount(com.airbnb.lottie.LottieDrawable.INFINITE);
            progress.playAnimation();
            setView(progressView(progress));
        }
        AlertDialog dialog = super.create();
        if (mWindowGravity != -1 && dialog.getWindow() != null) {
            dialog.getWindow().setGravity(mWindowGravity);
        }
        return dialog;
    }

    /** The progress view under the title, with the dialog's side margins. */
    private android.view.View progressView(android.view.View progress) {
        int padding = Math.round(24 * getContext().getResources().getDisplayMetrics().density);
        progress.setId(com.support.appcompat.R.id.progress);
        progress.setPadding(padding, padding / 2, padding, padding / 2);
        return progress;
    }
}
