package com.heytap.basic.utils.log;

/**
 * Log sink used by {@link Logger}; an app may install its own with {@link Logger#setLog(ILog)}.
 */
public interface ILog {
    void d(String tag, String msg, Throwable... throwables);

    void e(String tag, String msg, Throwable... throwables);

    void i(String tag, String msg, Throwable... throwables);

    void v(String tag, String msg, Throwable... throwables);

    void w(String tag, String msg, Throwable... throwables);
}
