/*
 * Static logging front end that forwards each call to an ILog: the one installed with setLog, or a
 * shared DefaultLogImpl when none is set. The Object-varargs overloads format the message with
 * String.format and skip the call entirely when the message is null or empty. The two-argument
 * overloads pass a null throwable into the Throwable overloads, which are the only ones that touch
 * the logger. The debug flag lives in DefaultLogImpl, not in this class.
 */
package com.heytap.basic.utils.log;

public final class Logger {
    private static final ILog DEFAULT_LOG = new DefaultLogImpl();
    /**
     * Read into a local by getLogger so the null test and the returned value come from a single
     * read.
     */
    private static ILog mLog;

    public static void d(String tag, String msg, Object... args) {
        // msg is treated as a format string, e.g. d(tag, "%d items", 3) logs "3 items".
        if (!(msg == null || msg.isEmpty())) {
            d(tag, String.format(msg, args));
        }
    }

    public static void e(String tag, String msg, Object... args) {
        if (!(msg == null || msg.isEmpty())) {
            e(tag, String.format(msg, args));
        }
    }

    public static void i(String tag, String msg, Object... args) {
        if (!(msg == null || msg.isEmpty())) {
            i(tag, String.format(msg, args));
        }
    }

    public static void d(String tag, String msg, Throwable throwable) {
        ILog logger = getLogger();
        if (logger != null) {
            logger.d(tag, msg, throwable);
        }
    }

    public static boolean isDebug() {
        return DefaultLogImpl.isDebug();
    }

    public static void setDebug(boolean debug) {
        DefaultLogImpl.setDebug(debug);
    }

    public static void setLog(ILog log) {
        mLog = log;
    }

    public static void v(String tag, String msg, Throwable... throwables) {
        ILog logger = getLogger();
        if (logger != null) {
            logger.v(tag, msg, throwables);
        }
    }

    public static void w(String tag, String msg, Object... args) {
        if (!(msg == null || msg.isEmpty())) {
            w(tag, String.format(msg, args));
        }
    }

    public static void d(String tag, String msg) {
        // The cast selects the single-Throwable d overload; a bare null would not pick one
        // overload unambiguously.
        d(tag, msg, (Throwable) null);
    }

    public static void e(String tag, Throwable... throwables) {
        // The message is null, so the logger receives only the tag and the throwables.
        e(tag, null, throwables);
    }

    public static void i(String tag, String msg, Throwable... throwables) {
        ILog logger = getLogger();
        if (logger != null) {
            logger.i(tag, msg, throwables);
        }
    }

    public static void w(String tag, String msg, Throwable... throwables) {
        ILog logger = getLogger();
        if (logger != null) {
            logger.w(tag, msg, throwables);
        }
    }

    public static void e(String tag, String msg) {
        // The cast makes this resolve to the Throwable-varargs overload, which receives an array
        // holding one null element.
        e(tag, msg, (Throwable) null);
    }

    public static void e(String tag, String msg, Throwable... throwables) {
        ILog logger = getLogger();
        if (logger != null) {
            logger.e(tag, msg, throwables);
        }
    }

    public static void i(String tag, String msg) {
        i(tag, msg, (Throwable) null);
    }

    public static void w(String tag, String msg) {
        w(tag, msg, (Throwable) null);
    }

    private static ILog getLogger() {
        ILog log = mLog;
        // DEFAULT_LOG is used whenever setLog was never called or was given null.
        return log == null ? DEFAULT_LOG : log;
    }
}
