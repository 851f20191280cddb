package com.heytap.nearx.dynamicui.internal.dynamicview.assist.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.heytap.nearx.dynamicui.internal.dynamicview.load.config.RapidEnv;

/**
 * Rates the device by its memory class and cores, so views can lower their effort on weak ones.
 */
public final class DeviceQualityUtils {
    public enum DEVICE_QUALITY {
        enum_low_quality,
        enum_middum_quality,
        enum_high_quality
    }

    private static DEVICE_QUALITY sQuality;

    private DeviceQualityUtils() {
    }

    /**
     * Low below 4 cores or a 128 MB memory class, high from 8 cores with 256 MB, middle between.
     * Without an application context the device counts as high.
     */
    public static synchronized DEVICE_QUALITY getDeviceQuality() {
        if (sQuality != null) {
            return sQuality;
        }
        Context context = RapidEnv.getApplication();
        if (context == null) {
            return DEVICE_QUALITY.enum_high_quality;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int memoryClass = am == null ? 256 : am.getMemoryClass();
        int cores = Runtime.getRuntime().availableProcessors();
        if (cores < 4 || memoryClass < 128) {
            sQuality = DEVICE_QUALITY.enum_low_quality;
        } else if (cores >= 8 && memoryClass >= 256) {
            sQuality = DEVICE_QUALITY.enum_high_quality;
        } else {
            sQuality = DEVICE_QUALITY.enum_middum_quality;
        }
        return sQuality;
    }
}
