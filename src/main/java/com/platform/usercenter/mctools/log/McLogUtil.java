package com.platform.usercenter.mctools.log;

import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.os.SystemPropertyUtils;

/**
 * Static log facade of the app. Messages go to the sink set with setLogImpl (the log collector)
 * and, while the system log is switched on (debuggable app or the panic property), to android Log.
 */
public class McLogUtil {
    private static final String DEFAULT_TAG = "###UserCenter";
    private static final String LOG_PROPERTY = "persist.sys.assert.panic";

    private static volatile ILog sLogImpl;
    private static volatile boolean sSysLogOpen = "true".equals(SystemPropertyUtils.get(LOG_PROPERTY, "false"));


    public static void setLogImpl(ILog logImpl) {
        sLogImpl = logImpl;
    }

    /** Reads the system log switch again, e.g. after the log collector starts. */
    public static void synSysLogStatus() {
        sSysLogOpen = "true".equals(SystemPropertyUtils.get(LOG_PROPERTY, "false"));
    }

    /** True for a debuggable build of the app. */
    public static boolean devMode() {
        try {
            return (McBaseApp.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Whether logs are written to the system log: a debuggable app or the panic property on. */
    public static boolean getDecideResult() {
        return sSysLogOpen || devMode();
    }

    public static void d(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void d(String tag, int value) {
        d(tag, String.valueOf(value));
    }

    public static void d(String tag, String msg) {
        ILog impl = sLogImpl;
        if (impl != null) {
            impl.d(tag, msg);
        }
        if (getDecideResult()) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        i(DEFAULT_TAG, msg);
    }

    public static void i(String tag, int value) {
        i(tag, String.valueOf(value));
    }

    public static void i(String tag, long value) {
        i(tag, String.valueOf(value));
    }

    public static void i(String tag, float value) {
        i(tag, String.valueOf(value));
    }

    public static void i(String tag, double value) {
        i(tag, String.valueOf(value));
    }

    public static void i(String tag, String msg) {
        ILog impl = sLogImpl;
        if (impl != null) {
            impl.i(tag, msg);
        }
        if (getDecideResult()) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void w(String msg) {
        w(DEFAULT_TAG, msg);
    }

    public static void w(String tag, Throwable tr) {
        w(tag, Log.getStackTraceString(tr));
    }

    public static void w(String tag, String msg) {
        ILog impl = sLogImpl;
        if (impl != null) {
            impl.w(tag, msg);
        }
        if (getDecideResult()) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }

    public static void e(Throwable tr) {
        e(DEFAULT_TAG, tr);
    }

    public static void e(String tag, Throwable tr) {
        e(tag, Log.getStackTraceString(tr));
    }

    public static void e(String tag, String msg, Throwable tr) {
        e(tag, msg + '\n' + Log.getStackTraceString(tr));
    }

    public static void e(String tag, String msg) {
        ILog impl = sLogImpl;
        if (impl != null) {
            impl.e(tag, msg);
        }
        if (getDecideResult()) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
