package com.platform.usercenter.tools.device;

import android.content.Context;
import android.provider.Settings;

import com.platform.usercenter.mctools.device.McDeviceInfoUtil;

/**
 * The device facts under their older name (see McDeviceInfoUtil) with the device id.
 */
public class UCDeviceInfoUtil extends McDeviceInfoUtil {

    /** The device's android id, "" when unavailable. */
    public static String getDeviceId(Context context) {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
