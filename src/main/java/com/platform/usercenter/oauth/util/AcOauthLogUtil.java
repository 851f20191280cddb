package com.platform.usercenter.oauth.util;

import com.platform.usercenter.mctools.log.McLogUtil;

/**
 * Log lines of the OAuth pages, under one tag prefix, through the app's log.
 */
public final class AcOauthLogUtil {
    private static final String PREFIX = "AcOauth_";

    private AcOauthLogUtil() {
    }

    public static void d(String tag, String msg) {
        McLogUtil.d(PREFIX + tag, msg);
    }

    public static void i(String tag, String msg) {
        McLogUtil.i(PREFIX + tag, msg);
    }

    public static void e(String tag, String msg) {
        McLogUtil.e(PREFIX + tag, msg);
    }
}
