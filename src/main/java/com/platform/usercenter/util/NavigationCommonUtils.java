/*
 * Adapts the status bar and gesture navigation bar for activities and views, but only when
 * isNeedAdapterNavigation holds, that is on Version.hasS devices in gesture navigation mode. The
 * public entry points combine the same steps in different sets: immersing the navigation bar,
 * padding a top view by the status bar height, turning off fitsSystemWindows on given views, and
 * choosing dark or light status bar text from the activity. taskbarAdapter is the exception: its
 * bottom inset handling runs unconditionally before it delegates to the gated
 * scrollPageNoNeedPadding.
 */
package com.platform.usercenter.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Insets;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import com.platform.usercenter.BaseApp;
import com.platform.usercenter.tools.os.Version;
import com.platform.usercenter.tools.ui.BarUtils;
import com.platform.usercenter.tools.ui.DisplayUtil;
import com.platform.usercenter.tools.ui.NavigationUtils;

public class NavigationCommonUtils {
    private static final int SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT = 0x00000010;


    /**
     * 含有多fragment子页面的页面状态栏及手势导航栏的适配方法，所有多fragment子页面均不需要处理状态栏及手势导航栏
     *
     * @param topLayout : 顶层layout，一般而言就是container view
     * @param views     : 所有需要设置setFitsSystemWindows为false的view的集合，一般而言包括对应xml布局的第一子View，及其子Fragment的xml布局第一子View
     *
     */
    public static void activityContainMultiFragmentPage(View topLayout, View... views) {
        if (isNeedAdapterNavigation()) {
            if (topLayout != null) {
                // Replaces all four paddings, so any existing left, right or bottom padding of
                // topLayout is cleared.
                topLayout.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
            }
            setFitsSystemWindowsFalse(views);
        }
    }



    /**
     * 沉浸式布局，顶层view添加状态栏高度间距
     *
     * @param activity      当前activity
     * @param topView       顶层附带状态栏间距的view
     * @param childrenViews 子view
     */
    public static void scrollPageNeedStatusBarPadding(Activity activity, View topView, View... childrenViews) {
        if (isNeedAdapterNavigation()) {
            immerseNavigation(activity);
            if (topView != null) {
                NavigationUtils.addStatusBarHeightToPage(activity, topView);
            }
            setFitsSystemWindowsFalse(childrenViews);
            setStatusTextColor(activity);
        }
    }


    /**
     * 沉浸式布局，不添加状态栏间距
     *
     * @param activity      当前activity
     * @param childrenViews 子view
     */
    public static void scrollPageNoNeedPadding(Activity activity, View... childrenViews) {
        if (isNeedAdapterNavigation()) {
            immerseNavigation(activity);
            setFitsSystemWindowsFalse(childrenViews);
            setStatusTextColor(activity);
        }
    }


    public static void unScrollPage(Activity activity) {
        // Defaults the navigation bar color to white.
        unScrollPage(activity, Color.WHITE);
    }


    /**
     * 添加手势导航的页面，用于这部分页面不许滑动处理，仅导航栏变色
     *
     * @param activity
     * @param color    : 导航栏颜色
     */
    public static void unScrollPage(Activity activity, int color) {
        if (isNeedAdapterNavigation()) {
            NavigationUtils.tintNavigationColor(activity, color);
        }
    }


    /**
     * 设置所有需要用到的 View 的 fitsSystemWindows, 不需要根据系统窗口做状态栏高度设置
     */
    private static void setFitsSystemWindowsFalse(View... views) {
        // A null array or null entries are skipped, so callers may pass no views or optional ones.
        if(views == null){
            return;
        }
        for (View view : views) {
            if (view != null) {
                view.setFitsSystemWindows(false);
            }
        }
    }


    /**
     * 底部插入区域较大时，导航栏及背景着色并给 rootView 添加底部边距，否则清除边距
     *
     * @param activity
     * @param color    : 导航栏颜色
     * @param views    : 需要设置setFitsSystemWindows为false的view
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static void taskbarAdapter(Activity activity, Insets insets, int color, View... views) {
        // Compares the raw bottom inset with 48. For example, 120 colors the navigation bar and
        // the decor background and pads the root view bottom by 120, while 40 resets the root view
        // padding to zero without recoloring.
        if (insets.bottom > 48) {
            activity.getWindow().setNavigationBarColor(color);
            activity.getWindow().getDecorView().setBackgroundColor(color);
            activity.getWindow().getDecorView().getRootView().setPadding(0, 0, 0, insets.bottom);
        } else {
            activity.getWindow().getDecorView().getRootView().setPadding(0, 0, 0, 0);
        }
        scrollPageNoNeedPadding(activity, views);
    }


    private NavigationCommonUtils() {
    }


    /**
     * Reads the current decor visibility flags and flips only the status bar text bit, so other
     * flags on the decor view survive; nothing changes below Version.hasL_MR1.
     */
    private static void setStatusBarTextColor(Window window, boolean isFontColorDark) {
        if (Version.hasL_MR1()) {
            View decor = window.getDecorView();
            int ui = decor.getSystemUiVisibility();
            if (Version.hasL()) {
                //noinspection deprecation
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }

            // On Version.hasM and later the platform light status bar flag requests dark icons;
            // otherwise, on Version.hasKitKat, the class's own tint bit is toggled instead.
            if (Version.hasM()) {
                if (isFontColorDark) {
                    ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
            } else if (Version.hasKitKat()) {
                if (isFontColorDark) {
                    ui |= SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT;
                } else {
                    ui &= ~SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT;
                }
            }
            decor.setSystemUiVisibility(ui);
        }
    }

    private static void setStatusTextColor(Activity activity) {
        // A true result from DisplayUtil.getDarkLightStatus selects dark status bar text.
        boolean statusTextColorDark = DisplayUtil.getDarkLightStatus(activity);
        setStatusBarTextColor(activity.getWindow(), statusTextColorDark);
    }

    private static void immerseNavigation(Activity activity) {
        NavigationUtils.immerseNavigation(activity);
    }

    public static boolean isNeedAdapterNavigation() {
        return Version.hasS() && NavigationUtils.isGestureNavMode(BaseApp.mContext);
    }

}
