package com.platform.usercenter.mctools.device;

import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

/**
 * The kind of device: "pad", "foldPhone" (a phone unfolded to a large screen), "tv" or "phone".
 */
public class McDeviceTypeFactory {
    public static final String TYPE_PAD = "pad";
    public static final String TYPE_FOLD_PHONE = "foldPhone";
    public static final String TYPE_TV = "tv";
    public static final String TYPE_PHONE = "phone";

    public static String getDeviceType(Context context) {
        if (isTv(context)) {
            return TYPE_TV;
        }
        if (isPad(context) && !context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_HINGE_ANGLE)) {
            return TYPE_PAD;
        }
        if ("1".equals(McDeviceInfoUtil.getFoldMode(context))) {
            return TYPE_FOLD_PHONE;
        }
        return TYPE_PHONE;
    }

    /** A tablet: a large screen in its normal (smallest) width. */
    public static boolean isPad(Context context) {
        if (context == null) {
            return false;
        }
        Configuration configuration = context.getResources().getConfiguration();
        return (configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isTv(Context context) {
        if (context == null) {
            return false;
        }
        UiModeManager manager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        return manager != null && manager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }
}
