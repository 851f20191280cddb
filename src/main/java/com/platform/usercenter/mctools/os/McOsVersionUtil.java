package com.platform.usercenter.mctools.os;

import com.heytap.basic.utils.device.OSVersionUtil;

/**
 * Version of the vendor OS layer; hands on to the basic library's OSVersionUtil.
 */
public class McOsVersionUtil {


    /** The vendor OS version code, 0 when it cannot be read. */
    public static int getOSVersionCode() {
        return OSVersionUtil.getOSVersionCode();
    }

    /** True on OS 12 or later. */
    public static boolean isOnOs12() {
        return OSVersionUtil.isAboveOs12();
    }
}
