/*
 * Static helpers for an Activity's system bars. They cover edge-to-edge layout with a transparent
 * status bar, coloring the status bar through both the window and a SystemBarTintManager, and
 * switching between light and dark status bar icons. They also cover navigation bar color,
 * fullscreen, and reading the status bar height. Each method that touches the window returns first
 * when the activity is null. setStatusBarWebView chooses the icon color from the brightness of the
 * background color it applies.
 */
package com.heytap.store.base.core.navigation;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.readystatesoftware.systembartint.SystemBarTintManager;

/**
 * 状态栏、导航栏的沉浸、着色与文字颜色。
 */
public class SystemUiHelper {

    /** 内容延伸到状态栏下，状态栏透明 */
    public static void setActivityTranslucent(Activity activity) {
        if (activity == null) return;
        Window window = activity.getWindow();
        // FLAG_TRANSLUCENT_STATUS must be cleared, or the system draws its own scrim and
        // setStatusBarColor has no visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // ORed into the current flags, so a light-status-bar bit set earlier is kept.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** 同 setActivityTranslucent，且导航栏也透明 */
    public static void setActivityTranslucent3(Activity activity) {
        setActivityTranslucent(activity);
        if (activity != null) activity.getWindow().setNavigationBarColor(Color.TRANSPARENT);
    }

    /** 用 tintManager 把状态栏着成 color（#RRGGBB），透明度 alpha */
    public static void setStatusBarWebView(Activity activity, SystemBarTintManager tintManager, float alpha, String color) {
        if (activity == null) return;
        int parsed;
        try {
            // A malformed or null color string throws, so the color falls back to white.
            parsed = Color.parseColor(color);
        } catch (Exception e) {
            parsed = Color.WHITE;
        }
        activity.getWindow().setStatusBarColor(parsed);
        if (tintManager != null) {
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintColor(parsed);
            tintManager.setStatusBarAlpha(alpha);
        }
        // Example: white gives luminance 1.0, which is above 0.5, so icons turn dark; #333333
        // gives 0.2, so they turn light.
        setStatusBarDarkMode(isLightColor(parsed), activity);
    }

    /** 只改状态栏着色的透明度（0 为完全透明） */
    public static void setStatusBarTint(Activity activity, SystemBarTintManager tintManager, float alpha) {
        if (tintManager == null) return;
        // Alpha 0 disables the tint entirely rather than drawing a transparent layer.
        tintManager.setStatusBarTintEnabled(alpha > 0f);
        tintManager.setStatusBarAlpha(alpha);
    }

    /** 首页样式：状态栏透明，darkText 为 true 时文字为黑色 */
    public static void setStatusBarHome(Activity activity, SystemBarTintManager tintManager, boolean darkText) {
        setStatusBarTint(activity, tintManager, 0f);
        setStatusBarDarkMode(darkText, activity);
    }

    public static void setStatusBarTextWhite(Activity activity) {
        setStatusBarDarkMode(false, activity);
    }

    public static void setStatusBarTextBlack(Activity activity) {
        setStatusBarDarkMode(true, activity);
    }

    /** darkMode 为 true 时状态栏文字、图标为深色 */
    public static void setStatusBarDarkMode(boolean darkMode, Activity activity) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23, so below that the icon color is left
        // as is.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit changes, and all other system UI flags are kept.
        flags = darkMode ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    public static void setNavigationBarColor(Activity activity, int color) {
        if (activity == null) return;
        activity.getWindow().setNavigationBarColor(color);
    }

    /** 全屏：隐藏状态栏 */
    public static void setFullscreen(Activity activity) {
        if (activity == null) return;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static int getStatusBarHeight(Context context) {
        if (context == null) return 0;
        // Looks up the framework dimen by name, and a missing resource gives id 0, so the height
        // is 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    private static boolean isLightColor(int color) {
        // Weighted brightness with green counting most, scaled to the range 0 to 1.
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return luminance > 0.5;
    }
}
