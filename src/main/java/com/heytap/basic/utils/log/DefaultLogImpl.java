/*
 * Forwards each level to android.util.Log. Debug, info and verbose go through only while a static
 * flag is on, and setDebug changes that flag for every instance at once.
 */
package com.heytap.basic.utils.log;

import android.util.Log;

/**
 * Logger used when no ILog is set: writes to logcat; d, i and v only in debug mode.
 */
public class DefaultLogImpl implements ILog {
    private static volatile boolean sDebug;

    public static boolean isDebug() {
        return sDebug;
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    /**
     * Only the first throwable is logged; extra ones are dropped, and none gives null, which Log
     * accepts.
     */
    private static Throwable first(Throwable... throwables) {
        return throwables != null && throwables.length > 0 ? throwables[0] : null;
    }

    /**
     * A null msg reaches Log as empty text rather than null.
     */
    private static String text(String msg) {
        return msg == null ? "" : msg;
    }

    @Override
    public void d(String tag, String msg, Throwable... throwables) {
        if (sDebug) {
            Log.d(tag, text(msg), first(throwables));
        }
    }

    /**
     * Errors and warnings ignore the debug flag.
     */
    @Override
    public void e(String tag, String msg, Throwable... throwables) {
        Log.e(tag, text(msg), first(throwables));
    }

    @Override
    public void i(String tag, String msg, Throwable... throwables) {
        if (sDebug) {
            Log.i(tag, text(msg), first(throwables));
        }
    }

    @Override
    public void v(String tag, String msg, Throwable... throwables) {
        if (sDebug) {
            Log.v(tag, text(msg), first(throwables));
        }
    }

    @Override
    public void w(String tag, String msg, Throwable... throwables) {
        Log.w(tag, text(msg), first(throwables));
    }
}
