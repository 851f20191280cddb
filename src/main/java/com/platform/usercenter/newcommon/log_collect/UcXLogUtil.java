package com.platform.usercenter.newcommon.log_collect;

import com.oplus.log.ISimpleLog;
import com.platform.usercenter.mctools.log.ILog;

/**
 * Forwards McLogUtil calls to ISimpleLog. The level parameters carry the message text, numbers are
 * sent through String.valueOf, and overloads without a tag use "###UserCenter".
 */
public class UcXLogUtil implements ILog {

    private ISimpleLog mSimpleLog;
    private static final String TAG = "###UserCenter";

    @Override
    public void d(String tag, int level) {
        mSimpleLog.d(tag, String.valueOf(level));
    }

    @Override
    public void d(String tag, String level) {
        mSimpleLog.d(tag, level);
    }

    @Override
    public void d(String level) {
        mSimpleLog.d(TAG, level);
    }

    /**
     * Every method dereferences simpleLog, so it must be non-null.
     */
    public UcXLogUtil(ISimpleLog simpleLog) {
        this.mSimpleLog = simpleLog;
    }


    @Override
    public void e(String tag, String level) {
        mSimpleLog.e(tag, level);
    }


    @Override
    public void e(String level) {
        mSimpleLog.e(TAG, level);
    }

    @Override
    public void i(String tag, int level) {
        mSimpleLog.i(tag, String.valueOf(level));
    }

    @Override
    public void i(String tag, double d) {
        mSimpleLog.i(tag, String.valueOf(d));
    }

    @Override
    public void i(String tag, long l) {
        mSimpleLog.i(tag, String.valueOf(l));
    }

    @Override
    public void i(String tag, float l) {
        mSimpleLog.i(tag, String.valueOf(l));
    }

    @Override
    public void i(String tag, String level) {
        mSimpleLog.i(tag, level);
    }

    @Override
    public void i(String level) {
        mSimpleLog.i(TAG, level);
    }

    public ISimpleLog getLogDelegate() {
        return mSimpleLog;
    }

    @Override
    public void w(String tag, String level) {
        mSimpleLog.w(tag, level);
    }
}
