package com.heytap.cloud.sdk.cloudstorage.utils;

import android.util.Log;

import com.heytap.cloud.sdk.cloudstorage.common.ILogCallback;

/**
 * Logging front end. Tags are prefixed with "OCloudSdk." and output goes to the hook when one is
 * set, otherwise to Logcat.
 */
public class CloudStorageLogUtil {
    private static final String HEAD_ROOT = "OCloudSdk.";
    private static final byte LOG_LEVEL_DEBUG = 2;
    private static final byte LOG_LEVEL_ERROR = 5;
    private static final byte LOG_LEVEL_INFO = 3;
    private static final byte LOG_LEVEL_VERBOSE = 1;
    private static final byte LOG_LEVEL_WARN = 4;
    private static boolean sDebugThread;
    private static ILogCallback sLogHook;
    private static boolean sQeAssert;
    private static boolean sVerbose;

    /**
     * d, i and v print only when sVerbose is on, and setQeAssert is what sets it. w and e always
     * print.
     */
    public static void d(String str, String str2) {
        if (sVerbose) {
            print((byte) 2, HEAD_ROOT, str, str2);
        }
    }

    public static void e(String str, String str2) {
        print((byte) 5, HEAD_ROOT, str, str2);
    }

    public static void i(String str, String str2) {
        if (sVerbose) {
            print((byte) 3, HEAD_ROOT, str, str2);
        }
    }

    /**
     * b must be one of the LOG_LEVEL values 1 to 5, and any other value is dropped without output.
     * The thread name is prepended to the message only when sDebugThread is set.
     */
    private static void print(byte b, String str, String str2, String str3) {
        String str4 = str + str2;
        if (sDebugThread) {
            str3 = "[" + Thread.currentThread().getName() + "]" + str3;
        }
        if (1 == b) {
            printV(str4, str3);
        } else if (2 == b) {
            printD(str4, str3);
        } else if (3 == b) {
            printI(str4, str3);
        } else if (4 == b) {
            printW(str4, str3);
        } else if (5 == b) {
            printE(str4, str3);
        }
    }

    private static void printD(String str, String str2) {
        // The hook is read once into a local, so a concurrent setLogHook(null) cannot clear it
        // between the check and the call.
        ILogCallback logCallback = sLogHook;
        if (logCallback != null) {
            logCallback.d(str, str2);
        } else {
            Log.d(str, str2);
        }
    }

    private static void printE(String str, String str2) {
        ILogCallback logCallback = sLogHook;
        if (logCallback != null) {
            logCallback.e(str, str2);
        } else {
            Log.e(str, str2);
        }
    }

    private static void printI(String str, String str2) {
        ILogCallback logCallback = sLogHook;
        if (logCallback != null) {
            logCallback.i(str, str2);
        } else {
            Log.i(str, str2);
        }
    }

    private static void printV(String str, String str2) {
        ILogCallback logCallback = sLogHook;
        if (logCallback != null) {
            logCallback.v(str, str2);
        } else {
            Log.v(str, str2);
        }
    }

    private static void printW(String str, String str2) {
        ILogCallback logCallback = sLogHook;
        if (logCallback != null) {
            logCallback.w(str, str2);
        } else {
            Log.w(str, str2);
        }
    }

    /**
     * Sets the assert flag and verbose output together; there is no way to set one without the
     * other.
     */
    public static void setQeAssert(boolean z) {
        sQeAssert = z;
        sVerbose = z;
    }

    public static void v(String str, String str2) {
        if (sVerbose) {
            print((byte) 1, HEAD_ROOT, str, str2);
        }
    }

    public static void w(String str, String str2) {
        print((byte) 4, HEAD_ROOT, str, str2);
    }

    /**
     * For example, e("Net", "fail", ex) logs "fail: " followed by ex.toString().
     */
    public static void e(String str, String str2, Throwable th) {
        print((byte) 5, HEAD_ROOT, str, str2 + ": " + th);
    }

    public static void w(String str, String str2, Throwable th) {
        print((byte) 4, HEAD_ROOT, str, str2 + ": " + th);
    }

    public static void initCloudStorageLogSwitch(boolean z) {
        setQeAssert(z);
    }

    public static boolean isQeAssert() {
        return sQeAssert;
    }

    public static void setLogHook(ILogCallback iLogCallback) {
        sLogHook = iLogCallback;
    }
}
