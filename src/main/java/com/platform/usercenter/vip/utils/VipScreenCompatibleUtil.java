/*
 * Large-screen layout helpers for VIP pages. They give a spacing value used only by tablets in
 * full-screen landscape, lock small screens to a non-rotating orientation, and expose a
 * large-screen switch based on grid columns.
 */
package com.platform.usercenter.vip.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import com.platform.usercenter.FlexibleActivityUtil;
import com.platform.usercenter.tools.device.UCDeviceTypeFactory;
import com.platform.usercenter.tools.ui.DisplayUtil;
import com.platform.usercenter.util.ScreenAdapterUtil;

/**
 * 大屏适配工具类
 */

public class VipScreenCompatibleUtil {


    /**
     * 大屏时候设置 固定间距
     */
    public static int getSpacing(Activity activity, int size) {
        // Example: size 24 on a pad in landscape outside multi-window returns dip2px(24); a phone,
        // a portrait pad or a pad in multi-window returns 0.
        if (UCDeviceTypeFactory.isPad(activity)) {
            if (!activity.isInMultiWindowMode()
                    && activity.getResources().getConfiguration().orientation == Configuration.
                    ORIENTATION_LANDSCAPE) {
                return DisplayUtil.dip2px(activity, size);
            }
            return 0;
        }
        return 0;
    }

    /**
     * 大屏横竖屏的处理
     */
    public static void setOrientation(Activity activity, int request) {
        int gridColumns = ScreenAdapterUtil.getGridColumns(activity);
        // Eight or more layout grid columns counts as a large screen.
        boolean isLargeScreen = (gridColumns >= 8);

        // Flexible-window activities and large screens get the caller's requested orientation; all
        // others are pinned to NOSENSOR, which ignores device rotation.
        if (FlexibleActivityUtil.isFlexibleActivity(activity.getResources().getConfiguration())
                || isLargeScreen) {
            //大屏
            activity.setRequestedOrientation(request);
        } else {
            // 小屏
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        }
    }

    /**
     * 返回大屏时适配间距开关
     */
    public static boolean isLargeScreen(Context context) {
        // Unlike setOrientation, this ignores the flexible-activity state and relies only on the
        // grid check.
        return ScreenAdapterUtil.isGridLeast8(context);
    }
}
