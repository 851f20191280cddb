/*
 * A full-screen, non-cancelable loading dialog that works only with an Activity context. With any
 * other context it is never set up, and show() displays a toast instead. On start it hides the
 * status and navigation bars.
 */
package ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.heytap.member.R;

import util.ToastHelper;

public class LoadingDialog extends Dialog {
    private boolean activityContext;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        // Remembered so that show() can refuse non-Activity contexts, which have no window token
        // to attach a dialog to.
        activityContext = context instanceof Activity;
        if (activityContext && getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            setContentView(R.layout.dialog_loading);
            setCanceledOnTouchOutside(false);
            setCancelable(false);
            DisplayMetrics display = new DisplayMetrics();
            getWindow().getWindowManager().getDefaultDisplay()
                    .getMetrics(display);
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // The window is sized to the display's full pixels, e.g. 1080 by 2400, so the
            // transparent background covers the whole screen.
            params.width = display.widthPixels;
            params.height = display.heightPixels;
            params.gravity = Gravity.CENTER;
            getWindow().setAttributes(params);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set on every start so each showing hides both bars; LAYOUT_STABLE keeps content from
        // shifting when they come back.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    @Override
    public void show() {
        if (activityContext) {
            super.show();
        } else {
            ToastHelper.show("applicationContext not support Dialog");
        }
    }
}
