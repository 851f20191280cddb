/*
 * Forwards each call of the Logger hook to XLog. Verbose, debug and info all go to XLog.d,
 * warnings go to XLog.w and errors go to XLog.e. The tag, message and throwable pass through
 * unchanged, and the extra obj arguments are dropped.
 */
package com.heytap.nearx.dynamicui.internal.thirdpart.server;

import com.heytap.common.Logger;
import com.heytap.nearx.dynamicui.internal.assist.utils.XLog;

/**
 * Routes the cloud config log into the dynamic UI log; every call is taken over.
 */
public class DyLogHook implements Logger.ILogHook {
    @Override
    public boolean v(String tag, String msg, Throwable tr, Object... obj) {
        // XLog offers no verbose or info level here, so both of these are logged at debug.
        XLog.d(tag, msg, tr);
        return true;
    }

    @Override
    public boolean d(String tag, String msg, Throwable tr, Object... obj) {
        XLog.d(tag, msg, tr);
        return true;
    }

    @Override
    public boolean i(String tag, String msg, Throwable tr, Object... obj) {
        XLog.d(tag, msg, tr);
        return true;
    }

    @Override
    public boolean w(String tag, String msg, Throwable tr, Object... obj) {
        XLog.w(tag, msg, tr);
        return true;
    }

    @Override
    public boolean e(String tag, String msg, Throwable tr, Object... obj) {
        XLog.e(tag, msg, tr);
        return true;
    }
}
