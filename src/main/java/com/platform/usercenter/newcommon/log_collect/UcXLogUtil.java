/*
 * Adapts an ISimpleLog from the log library to the ILog interface that McLogUtil calls, so
 * LogCollectManager can route app logging into the collected log files. Every method forwards at
 * the same level with no filtering or buffering.
 */
package com.platform.usercenter.newcommon.log_collect;

import com.oplus.log.ISimpleLog;
import com.platform.usercenter.mctools.log.ILog;

/**
 * Forwards McLogUtil calls to ISimpleLog. Numbers are sent through String.valueOf, and overloads
 * without a tag use "###UserCenter".
 */
public class UcXLogUtil implements ILog {

    /**
     * Set once by the constructor and dereferenced by every logging method, so a null simpleLog
     * makes each log call throw.
     */
    private ISimpleLog mSimpleLog;
    private static final String TAG = "###UserCenter";

    @Override
    public void d(String tag, int value) {
        mSimpleLog.d(tag, String.valueOf(value));
    }

    @Override
    public void d(String tag, String msg) {
        mSimpleLog.d(tag, msg);
    }

    @Override
    public void d(String msg) {
        mSimpleLog.d(TAG, msg);
    }

    public UcXLogUtil(ISimpleLog simpleLog) {
        this.mSimpleLog = simpleLog;
    }


    @Override
    public void e(String tag, String msg) {
        mSimpleLog.e(tag, msg);
    }


    @Override
    public void e(String msg) {
        mSimpleLog.e(TAG, msg);
    }

    @Override
    public void i(String tag, int value) {
        mSimpleLog.i(tag, String.valueOf(value));
    }

    @Override
    public void i(String tag, double value) {
        mSimpleLog.i(tag, String.valueOf(value));
    }

    @Override
    public void i(String tag, long value) {
        mSimpleLog.i(tag, String.valueOf(value));
    }

    @Override
    public void i(String tag, float value) {
        mSimpleLog.i(tag, String.valueOf(value));
    }

    @Override
    public void i(String tag, String msg) {
        mSimpleLog.i(tag, msg);
    }

    @Override
    public void i(String msg) {
        mSimpleLog.i(TAG, msg);
    }

    public ISimpleLog getLogDelegate() {
        // Returns the same instance the constructor received.
        return mSimpleLog;
    }

    @Override
    public void w(String tag, String msg) {
        mSimpleLog.w(tag, msg);
    }
}
