// Stand-in for the outside status-bar helper (r2.StatusBarCompat): tells whether the activity draws
// under a translucent/transparent status bar, so its top bar needs status-bar-height padding.
package r2;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class StatusBarCompat {
    private StatusBarCompat() {
    }

    public static boolean needsPadding(Activity activity) {
        if (activity == null) return false;
        Window window = activity.getWindow();
        if (window == null) return false;
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) {
            return true;
        }
        int visibility = window.getDecorView().getSystemUiVisibility();
        return (visibility & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0;
    }
}
