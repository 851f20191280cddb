package com.platform.usercenter.mctools.log;

/**
 * A log sink that McLogUtil forwards to once one is set with McLogUtil.setLogImpl.
 */
public interface ILog {
    void d(String tag, int level);

    void d(String tag, String level);

    void d(String level);

    void e(String tag, String level);

    void e(String level);

    void i(String tag, int level);

    void i(String tag, double d);

    void i(String tag, long l);

    void i(String tag, float l);

    void i(String tag, String level);

    void i(String level);

    void w(String tag, String level);
}
