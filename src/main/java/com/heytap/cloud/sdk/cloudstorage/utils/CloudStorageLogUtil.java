/*
 * Routes SDK log calls through one print step that adds the "OCloudSdk." head to the tag and,
 * optionally, the thread name. It then sends the message by level either to a host-supplied
 * ILogCallback or, when none is set, to android.util.Log. Verbose, debug and info messages go out
 * only while sVerbose is true, and setQeAssert or initCloudStorageLogSwitch sets it. Warn and
 * error messages are always passed to print. The static flags and the hook are shared by every
 * caller in the process.
 */
package com.heytap.cloud.sdk.cloudstorage.utils;

import android.util.Log;

import com.heytap.cloud.sdk.cloudstorage.common.ILogCallback;

public class CloudStorageLogUtil {
    private static final String HEAD_ROOT = "OCloudSdk.";
    /**
     * These five level codes serve only to pick the print method inside print. They are never
     * passed on to Log or to the hook.
     */
    private static final byte LOG_LEVEL_DEBUG = 2;
    private static final byte LOG_LEVEL_ERROR = 5;
    private static final byte LOG_LEVEL_INFO = 3;
    private static final byte LOG_LEVEL_VERBOSE = 1;
    private static final byte LOG_LEVEL_WARN = 4;
    private static boolean sDebugThread;
    /**
     * When non-null, this replaces android.util.Log for every level.
     */
    private static ILogCallback sLogHook;
    private static boolean sQeAssert;
    /**
     * Gates d, i and v only. w and e ignore it.
     */
    private static boolean sVerbose;

    /**
     * The message is dropped unless verbose output has been switched on.
     */
    public static void d(String tag, String msg) {
        if (sVerbose) {
            print(LOG_LEVEL_DEBUG, HEAD_ROOT, tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        print(LOG_LEVEL_ERROR, HEAD_ROOT, tag, msg);
    }

    public static void i(String tag, String msg) {
        if (sVerbose) {
            print(LOG_LEVEL_INFO, HEAD_ROOT, tag, msg);
        }
    }

    /**
     * level must be one of the LOG_LEVEL values 1 to 5, and any other value is dropped without output.
     * The thread name is prepended to the message only when sDebugThread is set.
     */
    private static void print(byte level, String head, String tag, String msg) {
        // For example, the tag "Device" becomes "OCloudSdk.Device".
        String fullTag = head + tag;
        if (sDebugThread) {
            msg = "[" + Thread.currentThread().getName() + "]" + msg;
        }
        if (LOG_LEVEL_VERBOSE == level) {
            printV(fullTag, msg);
        } else if (LOG_LEVEL_DEBUG == level) {
            printD(fullTag, msg);
        } else if (LOG_LEVEL_INFO == level) {
            printI(fullTag, msg);
        } else if (LOG_LEVEL_WARN == level) {
            printW(fullTag, msg);
        } else if (LOG_LEVEL_ERROR == level) {
            printE(fullTag, msg);
        }
    }

    private static void printD(String tag, String msg) {
        // The hook is read once into a local, so a concurrent setLogHook(null) between the null
        // check and the call cannot cause a NullPointerException. The other print methods do the
        // same.
        ILogCallback logCallback = sLogHook;
        if (logCallback != null) {
            logCallback.d(tag, msg);
        } else {
            Log.d(tag, msg);
        }
    }

    private static void printE(String tag, String msg) {
        ILogCallback logCallback = sLogHook;
        if (logCallback != null) {
            logCallback.e(tag, msg);
        } else {
            Log.e(tag, msg);
        }
    }

    private static void printI(String tag, String msg) {
        ILogCallback logCallback = sLogHook;
        if (logCallback != null) {
            logCallback.i(tag, msg);
        } else {
            Log.i(tag, msg);
        }
    }

    private static void printV(String tag, String msg) {
        ILogCallback logCallback = sLogHook;
        if (logCallback != null) {
            logCallback.v(tag, msg);
        } else {
            Log.v(tag, msg);
        }
    }

    private static void printW(String tag, String msg) {
        ILogCallback logCallback = sLogHook;
        if (logCallback != null) {
            logCallback.w(tag, msg);
        } else {
            Log.w(tag, msg);
        }
    }

    /**
     * One switch drives both flags, so enabling QE assert also turns on verbose, debug and info
     * output.
     */
    public static void setQeAssert(boolean enable) {
        sQeAssert = enable;
        sVerbose = enable;
    }

    public static void v(String tag, String msg) {
        if (sVerbose) {
            print(LOG_LEVEL_VERBOSE, HEAD_ROOT, tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        print(LOG_LEVEL_WARN, HEAD_ROOT, tag, msg);
    }

    public static void e(String tag, String msg, Throwable throwable) {
        // The throwable is appended through its toString, so only its class and message are
        // logged, without a stack trace, as in "save failed: java.io.IOException: closed".
        print(LOG_LEVEL_ERROR, HEAD_ROOT, tag, msg + ": " + throwable);
    }

    public static void w(String tag, String msg, Throwable throwable) {
        print(LOG_LEVEL_WARN, HEAD_ROOT, tag, msg + ": " + throwable);
    }

    public static void initCloudStorageLogSwitch(boolean enable) {
        // This has the same effect as setQeAssert, setting both sQeAssert and sVerbose.
        setQeAssert(enable);
    }

    public static boolean isQeAssert() {
        return sQeAssert;
    }

    public static void setLogHook(ILogCallback logHook) {
        // Passing null returns all output to android.util.Log.
        sLogHook = logHook;
    }
}
