/*
 * Gesture-navigation immersion for activities, active only when isNeedAdapterNavigation is true.
 * The public page helpers mix the same private steps in different ways: immersing the navigation
 * bar, padding the top by the status-bar height, clearing fitsSystemWindows on given views, and
 * setting status-bar text color from McDisplayUtil's dark/light status. taskbarAdapter first pads
 * the root for a taskbar, then runs the no-padding scroll setup.
 */
package com.platform.usercenter.support.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Insets;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.os.Version;
import com.platform.usercenter.mctools.ui.BarUtils;
import com.platform.usercenter.mctools.ui.McDisplayUtil;
import com.platform.usercenter.mctools.ui.NavigationUtils;

/**
 * <pre>
 *     desc   : Activity 手势导航沉浸适配
 *
 *
 * </pre>
 */
public class NavigationCommonUtils {

    /**
     * Visibility bit that setStatusBarTextColor toggles in place of
     * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR before M.
     */
    private static final int SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT = 16;

    private NavigationCommonUtils() {
    }

    /* 需要底部padding的滚动页面,底部延伸到nav区域，顶部用padding */
    public static void scrollPageNeedStatusBarPadding(Activity activity, View contentView, View... views) {
        // Every step is skipped unless isNeedAdapterNavigation is true, so callers need no check
        // of their own.
        if (isNeedAdapterNavigation()) {
            immerseNavigation(activity);  // 设置沉浸式
            if (contentView != null) {    // 沉浸式后 顶部需留出状态栏的高度
                NavigationUtils.addStatusBarHeightToPage(activity, contentView);
            }
            // Clearing fitsSystemWindows stops these views from taking system-bar insets as
            // padding, which leaves top spacing to the padding added above.
            setFitsSystemWindowsFalse(views);
            setStatusTextColor(activity);
        }
    }

    public static void scrollPageNoNeedPadding(Activity activity, View... views) {
        if (isNeedAdapterNavigation()) {
            immerseNavigation(activity);  // 设置沉浸式
            setFitsSystemWindowsFalse(views);
            setStatusTextColor(activity);
        }
    }

    /**
     * Unlike the scroll helpers, this neither immerses nor sets text color. It only sets
     * paddingView's top padding to the status-bar height and zeroes its other sides.
     */
    public static void activityContainMultiFragmentPage(View paddingView, View... views) {
        if (isNeedAdapterNavigation()) {
            if (paddingView != null) {
                paddingView.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
            }
            setFitsSystemWindowsFalse(views);
        }
    }

    private static void setFitsSystemWindowsFalse(View... views) {
        // A null varargs array and null entries are both tolerated.
        if (views == null) {
            return;
        }

        for (View view : views) {
            if (view != null) {
                view.setFitsSystemWindows(false);
            }
        }
    }

    private static void setStatusBarTextColor(Window window, boolean dark) {
        // Nothing changes before L_MR1. From there the current flags are read, changed and written
        // back, so unrelated visibility bits survive.
        if (Version.hasL_MR1()) {
            int vis = window.getDecorView().getSystemUiVisibility();
            if (Version.hasL()) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            // On M and later, dark=true sets SYSTEM_UI_FLAG_LIGHT_STATUS_BAR and false clears it;
            // older versions toggle SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT the same way.
            if (Version.hasM()) {
                if (dark) {
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
            } else if (Version.hasKitKat()) {
                if (dark) {
                    vis |= SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT;
                } else {
                    vis &= ~SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT;
                }
            }
            window.getDecorView().setSystemUiVisibility(vis);
        }
    }

    private static void setStatusTextColor(Activity activity) {
        // McDisplayUtil's dark/light status is passed straight through as the dark argument.
        boolean isNight = McDisplayUtil.getDarkLightStatus(activity);
        setStatusBarTextColor(activity.getWindow(), isNight);
    }

    private static void immerseNavigation(Activity activity) {
        NavigationUtils.immerseNavigation(activity);
    }

    /* 不需要滚动的页面，整个页面延伸到nav区域 */
    public static void unScrollPage(Activity activity, int navBgColor) {
        if (isNeedAdapterNavigation()) {
            NavigationUtils.tintNavigationColor(activity, navBgColor);
        }
    }

    /* 不需要滚动的页面，整个页面延伸到nav区域 */
    public static void unScrollPage(Activity activity) {
        // Uses Color.WHITE as the navigation background.
        unScrollPage(activity, Color.WHITE);
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static void taskbarAdapter(Activity activity, Insets insets, int navBgColor, View... views) {
        // A bottom inset taller than 20dp, converted to px for this activity, is treated as a
        // taskbar; at 3x density that threshold is 60px.
        if (insets.bottom > McDisplayUtil.dip2px(activity, 20.0F)) {
            // 底部有任务栏时，填充背景色并留出底部间距
            activity.getWindow().setNavigationBarColor(navBgColor);
            activity.getWindow().getDecorView().setBackgroundColor(navBgColor);
            activity.getWindow().getDecorView().getRootView().setPadding(0, 0, 0, insets.bottom);
        } else {
            // Without a taskbar the root padding is reset to zero, so padding from an earlier
            // taskbar call does not remain.
            activity.getWindow().getDecorView().getRootView().setPadding(0, 0, 0, 0);
        }
        // Immersion runs after the padding in both branches, and still only when gesture
        // navigation is active.
        scrollPageNoNeedPadding(activity, views);
    }

    public static boolean isNeedAdapterNavigation() {
        return Version.hasS() && NavigationUtils.isGestureNavMode(McBaseApp.getContext());
    }

}
