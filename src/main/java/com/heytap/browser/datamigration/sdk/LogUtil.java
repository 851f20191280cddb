/*
 * Routes SDK log messages to an installed LogEx when one is set, otherwise to Android's log only
 * while sLoggable is on.
 */
package com.heytap.browser.datamigration.sdk;

import android.util.Log;

class LogUtil {

    private static LogEx sLogEx;

    // 数据迁移SDK日志开关
    public static boolean sLoggable;

    /**
     * A set LogEx ignores sLoggable, and exceptions it throws are printed instead of propagated.
     */
    public static void v(String tag, String msg, Object...args) {
        LogEx logEx = sLogEx;
        if (logEx != null) {
            try {
                logEx.v(tag, String.format(msg, args));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else if (sLoggable) {
            Log.v(tag, String.format(msg, args));
        }
    }

    public static void setLogEx(LogEx logEx) {
        LogUtil.sLogEx = logEx;
    }
}
