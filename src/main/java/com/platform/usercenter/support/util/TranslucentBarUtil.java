package com.platform.usercenter.support.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.platform.usercenter.mctools.ui.McDisplayUtil;
import com.platform.usercenter.mws.util.UwsTranslucentBarUtil;

/**
 * Status bar helpers: its height, a tinted or see-through bar, and dark or light bar text.
 */
public class TranslucentBarUtil {

    /** Height of the status bar in pixels, from the system dimension (24dp when it has none). */
    public static int getStatusBarStandardHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : McDisplayUtil.dip2px(context, 24f);
    }

    public static int getStatusBarHeight(Context context) {
        return getStatusBarStandardHeight(context);
    }

    /** Colours the status bar and draws the content below it. */
    public static void generateTintBar(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /** A transparent status bar with the content drawn under it. */
    public static void generateTranslucentBar(Activity activity) {
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        generateTintBar(activity, Color.TRANSPARENT);
    }

    public static boolean isStatusBarTextColorLight(Window window) {
        return UwsTranslucentBarUtil.isStatusBarTextColorLight(window);
    }

    /** lightStatusBar true gives dark text for a light bar. */
    public static void setStatusBarTextColor(Window window, boolean lightStatusBar) {
        UwsTranslucentBarUtil.setStatusBarTextColor(window, lightStatusBar);
    }

    /** Dark text, for a light background. */
    public static void toStatusbarDark(Window window) {
        UwsTranslucentBarUtil.toStatusbarDark(window);
    }

    /** Dark text in day mode, light text in night mode. */
    public static void toStatusbarDark(Window window, Context context) {
        setStatusBarTextColor(window, McDisplayUtil.getDarkLightStatus(context));
    }

    /** Light text, for a dark background. */
    public static void toStatusbarLight(Window window) {
        UwsTranslucentBarUtil.toStatusbarLight(window);
    }
}
