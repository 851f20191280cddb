/*
 * Adjusts status-bar and navigation-bar appearance by editing window flags and system UI
 * visibility bits. For a dialog, the bars are first made drawable, with layout-fullscreen as an
 * option; then the current visibility bits are read and the light-status-bar handling is chosen by
 * Android version. For an activity, setStatusBar sets a solid status-bar colour and then hands the
 * icon colour to setStatusBarWhiteFont.
 */
package com.heytap.usercenter.cta.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import compat.VersionCompat;

/**
 * 异动 CTA 弹框界面状态栏与导航栏颜色调整
 */
public class CtaStatusBarUtil {

    /***
     * Q版本状态栏图标色适配
     * 0x00000010：具体区别见：{@link View#SYSTEM_UI_FLAG_LIGHT_STATUS_BAR}
     */
    private static final int SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT = 16;

    /**
     * 动态修改异动弹框 CTA 与账号声明样式
     *
     * @param context    {@link Context}
     * @param dialog     {@link Dialog}
     * @param isFullView 是否全屏布局
     */
    public static void setDialogStatusBarTransparentAndBlackFont(Context context, Dialog dialog, final boolean isFullView) {
        Window window = dialog.getWindow();
        if (window == null) return;
        View decorView = window.getDecorView();
        // This has to run before the visibility is read below. In full-view mode it replaces the
        // whole flag set with SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, so option starts from that value.
        setLollipopFullScreen(isFullView, decorView, window, context);
        int option = decorView.getSystemUiVisibility();
        // On Q and later, the light-status-bar bit and the custom bit 16 are cleared. Before Q,
        // only the light bit is set.
        if (VersionCompat.isQOrLater(context)) {
            decorView.setSystemUiVisibility(getQFlag(option));
        } else {
            decorView.setSystemUiVisibility(getMFlag(option));
        }
    }

    private static void setLollipopFullScreen(boolean fullScreen, View decorView, Window window, final Context context) {
        if (fullScreen) {
            // This is a plain assignment, not an OR, so every visibility flag set before this
            // point is dropped.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.WHITE);
        // Without FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, the window does not paint the bar colours set
        // just above.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    /**
     * Android 6.0以上设置方式
     *
     * @param option 原flag属性
     * @return 设置后的option
     */
    @TargetApi(Build.VERSION_CODES.M)
    private static int getMFlag(int option) {
        return option | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
    }

    /**
     * Android Q版本以上设置方式，存在提供给厂商的特殊flag属性
     *
     * @param option 原flag属性
     * @return 设置后的option
     */
    @TargetApi(Build.VERSION_CODES.Q)
    private static int getQFlag(int option) {
        // Example: with option 0x2011 (light bit 0x2000, bit 16 and bit 1), the result is 0x0001.
        // Every other bit passes through unchanged.
        return option & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) & (~SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT);
    }

    /**
     * 设置状态栏沉浸式
     *
     * @param activity      activity
     * @param toolbarHeight toolbar高度
     * @param color         状态栏背景色
     * @param isWhiteFont   true白色状态栏文字色，false黑色状态栏文字色
     */
    public static void setStatusBar(Activity activity, int toolbarHeight, int color, boolean isWhiteFont) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // setStatusBarColor has no effect while FLAG_TRANSLUCENT_STATUS is set, so that flag is
        // cleared first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        setStatusBarWhiteFont(activity, isWhiteFont);
    }

    /**
     * 设置状态栏字体颜色
     *
     * @param activity    activity
     * @param isWhiteFont true白色状态栏文字色，false黑色状态栏文字色
     */
    public static void setStatusBarWhiteFont(Activity activity, boolean isWhiteFont) {
        // Unlike setStatusBar, this method has no null check, so activity must be non-null. Only
        // the light-status-bar bit changes; all other visibility bits are kept.
        View decor = activity.getWindow().getDecorView();
        if (!isWhiteFont) {
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
