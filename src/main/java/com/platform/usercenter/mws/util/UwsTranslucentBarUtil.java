package com.platform.usercenter.mws.util;

import android.view.View;
import android.view.Window;

/**
 * Status bar text colour of a window. "Light" status bar means dark text on a light bar.
 */
public final class UwsTranslucentBarUtil {
    private UwsTranslucentBarUtil() {
    }

    public static boolean isStatusBarTextColorLight(Window window) {
        return (window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0;
    }

    public static void setStatusBarTextColor(Window window, boolean lightStatusBar) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (lightStatusBar) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * Dark text, for a light background.
     */
    public static void toStatusbarDark(Window window) {
        setStatusBarTextColor(window, true);
    }

    /**
     * Light text, for a dark background.
     */
    public static void toStatusbarLight(Window window) {
        setStatusBarTextColor(window, false);
    }
}
