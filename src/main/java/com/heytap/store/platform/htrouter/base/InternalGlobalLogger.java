/*
 * Single shared router logger that sends info messages to Log.i and warnings to Log.w under the
 * caller's tag.
 */
package com.heytap.store.platform.htrouter.base;

import android.util.Log;

/**
 * 路由内部日志
 */
public final class InternalGlobalLogger {

    public static final InternalGlobalLogger INSTANCE = new InternalGlobalLogger();

    private InternalGlobalLogger() {
    }

    public void info(String tag, String message) {
        Log.i(tag, message);
    }

    public void warning(String tag, String message) {
        Log.w(tag, message);
    }
}
