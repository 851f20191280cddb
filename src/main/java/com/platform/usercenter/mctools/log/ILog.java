package com.platform.usercenter.mctools.log;

/**
 * A log sink that McLogUtil forwards to once one is set with McLogUtil.setLogImpl.
 */
public interface ILog {
    void d(String tag, int value);

    void d(String tag, String msg);

    void d(String msg);

    void e(String tag, String msg);

    void e(String msg);

    void i(String tag, int value);

    void i(String tag, double value);

    void i(String tag, long value);

    void i(String tag, float value);

    void i(String tag, String msg);

    void i(String msg);

    void w(String tag, String msg);
}
