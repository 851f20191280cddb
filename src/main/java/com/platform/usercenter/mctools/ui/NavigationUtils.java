package com.platform.usercenter.mctools.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.provider.Settings;
import android.view.View;
import android.view.Window;

/**
 * The navigation bar: gesture navigation, drawing under it and its colour.
 */
public class NavigationUtils {
    /** navigation_mode 2 is gesture navigation. */
    private static final int NAV_MODE_GESTURE = 2;

    public static boolean isGestureNavMode(Context context) {
        if (context == null) {
            return false;
        }
        try {
            return Settings.Secure.getInt(context.getContentResolver(), "navigation_mode", 0) == NAV_MODE_GESTURE;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Lets the page draw under a transparent navigation bar. */
    public static void immerseNavigation(Activity activity) {
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }

    public static void tintNavigationColor(Activity activity, int color) {
        activity.getWindow().setNavigationBarColor(color);
    }

    /** Adds the status bar height to the view's top padding, so it starts below the bar. */
    public static void addStatusBarHeightToPage(Activity activity, View view) {
        if (view == null) {
            return;
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + BarUtils.getStatusBarHeight(),
                view.getPaddingRight(), view.getPaddingBottom());
    }
}
