package com.platform.usercenter.vip.utils;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * 倒计时效果；（增加初始化延迟时间）
 */
public abstract class UcDelayCountDownTimer {

    private static final int MSG = 1;

    /**
     * Total duration of the countdown in millis.
     */
    private final long mMillisInFuture;

    /**
     * Stays 0 with the two-argument constructor, so the first tick there comes at once. The end
     * time is fixed in start() before this delay runs. With a 1000 ms delay and a 5000 ms
     * duration, the first onTick sees about 4000 ms left.
     */
    private long mCountdownDelay;

    /**
     * The interval in millis that the user receives callbacks
     */
    private final long mCountdownInterval;

    private long mStopTimeInFuture;

    /**
     * boolean representing if the timer was cancelled
     */
    private boolean mCancelled = false;

    /**
     * @param millisInFuture    The number of millis in the future from the call to {start()}
     *                          until the countdown is done and {onFinish()} is called.
     * @param countDownInterval The interval along the way to receive
     *                          {onTick(long)} callbacks.
     */
    public UcDelayCountDownTimer(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }

    /**
     * Cancel the countdown.
     */
    public synchronized final void cancel() {
        mCancelled = true;
        mHandler.removeMessages(MSG);
    }

    /**
     * Start the countdown.
     */
    public synchronized final UcDelayCountDownTimer start() {
        mCancelled = false;

        // A zero or negative duration finishes synchronously inside start(), with no tick.
        if (mMillisInFuture <= 0) {
            onFinish();
            return this;
        }
        // Uses elapsedRealtime so that wall-clock changes do not move the end time.
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG), mCountdownDelay);

        return this;
    }


    /**
     * Callback fired on regular interval.
     *
     * @param millisUntilFinished The amount of time until finished.
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish();

    /**
     * The no-argument Handler binds to the Looper of the constructing thread. The timer must be
     * created on a Looper thread, and callbacks run on that thread.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            synchronized (UcDelayCountDownTimer.this) {
                // cancel() removes queued messages. This check drops a message that was already
                // being dispatched when cancel ran.
                if (mCancelled) {
                    return;
                }

                final long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();

                if (millisLeft <= 0) {
                    onFinish();
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);

                    // take into account user's onTick taking time to execute
                    long lastTickDuration = SystemClock.elapsedRealtime() - lastTickStart;
                    long delay = 0;

                    // For example, with a 1000 ms interval: an onTick taking 300 ms gives a 700 ms
                    // wait. One taking 2300 ms also gives 700 ms, because missed ticks are
                    // skipped. With only 400 ms left and a 100 ms tick, the wait is 300 ms.
                    if (millisLeft < mCountdownInterval) {
                        // less than one interval left: wait only for the remaining time
                        long remaining = millisLeft - lastTickDuration;
                        if (remaining >= 0) {
                            delay = remaining;
                        }
                    } else {
                        long next = mCountdownInterval - lastTickDuration;

                        // special case: user's onTick took more than interval to
                        // complete, skip to next interval
                        while (next < 0) next += mCountdownInterval;
                        delay = next;
                    }

                    sendMessageDelayed(obtainMessage(MSG), delay);
                }
            }
        }
    };

    /**
     * @param countDownDelay    The delay in millis before the first callback.
     * @param millisInFuture    The number of millis in the future from the call to {start()}
     *                          until the countdown is done and {onFinish()} is called.
     * @param countDownInterval The interval along the way to receive
     *                          {onTick(long)} callbacks.
     */
    public UcDelayCountDownTimer(long countDownDelay, long millisInFuture, long countDownInterval) {
        mCountdownDelay = countDownDelay;
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }

    /**
     * 是否运行
     */
    public boolean isRunning() {
        // Only cancel() changes this, so it also reads true before start() and after onFinish().
        return !mCancelled;
    }
}
