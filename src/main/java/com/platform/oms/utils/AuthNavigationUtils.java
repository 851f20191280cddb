/*
 * Static helpers that lay pages out under the system bars: they pad a top view by the status bar
 * height, clear fitsSystemWindows on given views, immerse the navigation bar, set the status bar
 * icon color and tint the navigation bar. The scroll-page and unScrollPage entry points act only
 * when Version.hasS() is true, while activityContainMultiFragmentPage checks gesture navigation
 * mode instead.
 */
package com.platform.oms.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.platform.usercenter.BaseApp;
import com.platform.usercenter.tools.os.Version;
import com.platform.usercenter.tools.ui.BarUtils;
import com.platform.usercenter.tools.ui.DisplayUtil;
import com.platform.usercenter.tools.ui.NavigationUtils;

public class AuthNavigationUtils {
    private static final int SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT = 16;

    private AuthNavigationUtils() {
    }

    /**
     * 该页面是包含有多fragment页面
     * @param topView 如果有顶部view,需要传值
     * @param views 需要全屏显示的view
     */
    public static void activityContainMultiFragmentPage(View topView,  View... views) {
        // The padding replaces all four existing paddings, leaving only the status bar height on
        // top.
        if (null != topView && NavigationUtils.isGestureNavMode(BaseApp.mContext)) {
            int statusBarHeight = BarUtils.getStatusBarHeight();
            topView.setPadding(0, statusBarHeight, 0, 0);
        }
        setFitsSystemWindowsFalse(views);
    }

    /**
     * 可滑动页面需要添加statusbar的padding
     * @param views 需要全屏显示的view
     */
    public static void scrollPageNeedStatusBarPadding(Activity activity, View topView, View... views) {
        // Nothing happens when Version.hasS() is false, including the fitsSystemWindows change on
        // the views.
        if (Version.hasS()) {
            immerseNavigation(activity);
            if (null != topView) {
                NavigationUtils.addStatusBarHeightToPage(activity, topView);
            }
            setFitsSystemWindowsFalse(views);
            setStatusTextColor(activity);
        }
    }

    /**
     * 可滑动的页面不需要非手势导航添加底部view的padding
     * @param views 需要全屏显示的view
     */
    public static void scrollPageNoNeedPadding(Activity activity, View... views) {
        if (Version.hasS()) {
            immerseNavigation(activity);
            setFitsSystemWindowsFalse(views);
            setStatusTextColor(activity);
        }
    }

    private static void setFitsSystemWindowsFalse(View... views) {
        if (views == null && !NavigationUtils.isGestureNavMode(BaseApp.mContext)) {
            return;
        }
        // A call with no views passes an empty array, so the loop does nothing; null entries are
        // skipped.
        for (View view : views) {
            if (view != null) {
                view.setFitsSystemWindows(false);
            }
        }
    }

    private static void setStatusBarTextColor(Window window, boolean darkText) {
        if (Version.hasL_MR1()) {
            // Starting from the current flags keeps every other system UI bit, so only the
            // light-status-bar bit or SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT changes. For example,
            // flags 0 with darkText true on the Version.hasM() branch become 0x2000, the
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR value, which asks for dark status bar icons.
            int systemUIVisibility = window.getDecorView().getSystemUiVisibility();
            if (Version.hasL()) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            if (Version.hasM()) {
                if (darkText) {
                    systemUIVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    systemUIVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
            } else if (Version.hasKitKat()) {
                if (darkText) {
                    systemUIVisibility |= SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT;
                } else {
                    systemUIVisibility &= ~SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT;
                }
            }
            window.getDecorView().setSystemUiVisibility(systemUIVisibility);
        }
    }

    private static void setStatusTextColor(Activity activity) {
        // Whatever getDarkLightStatus returns becomes darkText, so true sets the dark-icon flag
        // and false clears it.
        boolean hasFocus = DisplayUtil.getDarkLightStatus(activity);
        setStatusBarTextColor(activity.getWindow(), hasFocus);
    }

    public static void unScrollPage(Activity activity, int navigationColor) {
        if (Version.hasS()) {
            NavigationUtils.tintNavigationColor(activity, navigationColor);
        }
    }

    public static void unScrollPage(Activity activity) {
        // Defaults the navigation bar tint to white.
        unScrollPage(activity, Color.WHITE);
    }

    private static void immerseNavigation(Activity activity) {
        NavigationUtils.immerseNavigation(activity);
    }
}
