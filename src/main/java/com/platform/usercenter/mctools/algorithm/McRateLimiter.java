package com.platform.usercenter.mctools.algorithm;

import android.os.SystemClock;

/**
 * Lets an action through at most once per interval.
 */
public class McRateLimiter {
    private final long mIntervalMillis;
    private long mLastMillis = -1;

    public McRateLimiter(long intervalMillis) {
        mIntervalMillis = intervalMillis;
    }

    /** True (and the interval restarts) when the last pass is at least one interval ago. */
    public synchronized boolean tryAcquire() {
        long now = SystemClock.elapsedRealtime();
        if (mLastMillis < 0 || now - mLastMillis >= mIntervalMillis) {
            mLastMillis = now;
            return true;
        }
        return false;
    }
}
