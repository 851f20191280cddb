/*
 * Wraps an Android CountDownTimer that ticks once per second for a fixed total and forwards each
 * tick and the finish to a callback. The timer is built once in the constructor, so start and
 * cancel always act on that same timer.
 */
package com.platform.usercenter.vip.utils;

import android.os.CountDownTimer;

/**
 * @Description 倒计时
 */
public class CountDownTool {
    /**
     * 时间间隔 1s
     */
    private static final int COUNT_DOWN_INTERVAL = 1000;

    private CountDownTimer timer;
    // 总时长
    private long mMillisInFuture;
    private CountDownCallback mCountDownCallback;

    public CountDownTool(long millisInFuture, CountDownCallback callback) {
        mMillisInFuture = millisInFuture;
        mCountDownCallback = callback;
        // Both overrides call the callback without a null check, so the callback passed in must be
        // non-null.
        timer = new CountDownTimer(mMillisInFuture, COUNT_DOWN_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                mCountDownCallback.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                mCountDownCallback.onFinish();
            }
        };
    }

    public void cancel() {
        timer.cancel();
    }

    public void start(){
        timer.start();
    }

    public interface CountDownCallback {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
