/*
 * Replaces a shown dialog's content with a row holding a spinning ProgressBar and then the
 * message, vertically centred and padded on every side; a null dialog is left alone.
 */
package com.platform.usercenter.support.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.platform.usercenter.mctools.ui.McDisplayUtil;

/**
 * Makes a shown dialog a loading dialog: a spinning progress with the message beside it.
 */
public class RotatingDialogHelper {

    private RotatingDialogHelper() {
    }

    public static void setRotatingDialog(Dialog dialog, String message) {
        if (dialog == null) {
            return;
        }
        // 24dp in pixels for this screen. The text gets half of it, 12dp, as its gap from the
        // spinner.
        int padding = McDisplayUtil.dip2px(dialog.getContext(), 24f);
        LinearLayout content = new LinearLayout(dialog.getContext());
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(dialog.getContext()));
        TextView text = new TextView(dialog.getContext());
        text.setText(message);
        text.setPadding(padding / 2, 0, 0, 0);
        content.addView(text);
        // setContentView drops the dialog's earlier content, and wrap-content keeps the row only
        // as large as spinner plus text.
        dialog.setContentView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
    }
}
