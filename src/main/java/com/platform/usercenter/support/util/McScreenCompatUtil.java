/*
 * Screen-size rules for activities. getSpacing returns a px gap only for pads in landscape outside
 * multi-window mode. isLargeScreen defers to ScreenAdapterUtil's 8-column grid test, and
 * setOrientation combines that test with FlexibleActivityUtil to pick an orientation.
 */
package com.platform.usercenter.support.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import com.platform.usercenter.mctools.device.McDeviceTypeFactory;
import com.platform.usercenter.mctools.ui.McDisplayUtil;

public class McScreenCompatUtil {

    /**
     * @param activity 页面上下文
     * @param spacing 间距dp
     * @return int 平板横屏时的间距px，否则为0
     */
    public static int getSpacing(Activity activity, int spacing) {
        // Example: a 16dp spacing on a landscape pad in a single window becomes
        // McDisplayUtil.dip2px(activity, 16); portrait, a non-pad device or multi-window mode
        // gives 0.
        if (McDeviceTypeFactory.isPad(activity) && !activity.isInMultiWindowMode()
                && activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return McDisplayUtil.dip2px(activity,
                    spacing);
        } else {
            return 0;
        }
    }

    /**
     * @param activity 页面上下文
     * @return boolean 是否至少为8格栅格
     */
    public static boolean isLargeScreen(Context activity) {
        return ScreenAdapterUtil.isGridLeast8(activity);
    }

    /**
     * 设置页面方向
     *
     * @param activity activity
     * @param defOrientation 老代码默认方向
     */
    public static void setOrientation(Activity activity, int defOrientation) {
        boolean isLargeScreen = isLargeScreen(activity);
        // Windows at least 600dp wide, or flexible windows, keep the caller's default orientation.
        // All other screens get SCREEN_ORIENTATION_NOSENSOR.
        if (isLargeScreen || FlexibleActivityUtil.isFlexibleActivity(activity.getResources().getConfiguration())) {
            activity.setRequestedOrientation(defOrientation);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        }
    }
}
