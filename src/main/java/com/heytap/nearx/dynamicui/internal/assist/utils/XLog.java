/*
 * Builds Logcat messages that carry the thread name, thread id and a caller label, and sends them
 * under a "DynamicUI-" tag. Output happens only while RapidEnv.isLogEnable() is true. e always
 * decorates its message through buildMsg. w and d decorate only when a throwable is given, and
 * otherwise log the raw text.
 */
package com.heytap.nearx.dynamicui.internal.assist.utils;

import android.util.Log;

import com.heytap.nearx.dynamicui.internal.dynamicview.load.config.RapidEnv;

public class XLog {

    private static String buildMsg(String msg, Throwable throwable) {
        try {
            // The fresh Throwable captures the current call stack, which is used to find the
            // calling frame.
            final Throwable t = new Throwable().fillInStackTrace();
            final StackTraceElement[] trace = t.getStackTrace();
            String callingMethod = "<unknown>";

            // Index 0 is buildMsg and index 1 is the XLog method that called it, so the scan
            // starts past those two frames.
            for (int i = 2; i < trace.length; ++i) {
                if (!trace[i].getClass().equals(XLog.class)) {
                    String className = trace[i].getClassName();
                    try {
                        // lastIndexOf returns -1 when the character is absent, so substring(0)
                        // keeps the name. For example, "a.b.Outer$Inner" becomes "Inner".
                        className = className.substring(className.lastIndexOf('.') + 1);
                        className = className.substring(className.lastIndexOf('$') + 1);
                    } catch (NoSuchMethodError ignored) {
                    }

                    callingMethod = className + "." + trace[i].getMethodName() + "(" + trace[i].getLineNumber() + ")";
                    break;
                }
            }
            // This produces text like "[main:1] Inner.run(42): msg" followed by a newline and the
            // stack trace text. For a null throwable, that stack trace text is empty.
            return String.format("[%s:%d] %s: %s", Thread.currentThread().getName(), Thread.currentThread().getId(), callingMethod, msg) + "\n" + getMessageFromThrowable(throwable);
        } catch (Throwable e) {
            System.gc();
            return "";
        }
    }

    public static void d(final String subTAG, final String msg) {
        d(subTAG, msg, null);
    }

    public static void e(final String subTAG, final String msg, final Throwable e) {
        if (RapidEnv.isLogEnable()) {
            final String message = buildMsg(msg, e);
            Log.e("DynamicUI-" + subTAG, message);
        }
    }

    public static void w(final String tag, final String msg, final Throwable throwable) {
        if (RapidEnv.isLogEnable()) {
            final String text = throwable != null ? buildMsg(msg, throwable) : msg;
            Log.w("DynamicUI-" + tag, text);
        }
    }

    public static void d(final String tag, final String msg, final Throwable throwable) {
        if (RapidEnv.isLogEnable()) {
            final String text = throwable != null ? buildMsg(msg, throwable) : msg;
            Log.d("DynamicUI-" + tag, text);
        }
    }

    public static String getMessageFromThrowable(final Throwable e) {
        return Log.getStackTraceString(e);
    }
}
