package com.platform.oms.utils;

import android.view.View;
import android.view.Window;

/**
 * Window helpers of the OAuth pages.
 */
public final class UiUtils {
    private UiUtils() {
    }

    /**
     * Dark status bar text in day mode (isLight true), light text otherwise.
     */
    public static void setStatusBarTextColor(Window window, boolean isLight) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (isLight) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
