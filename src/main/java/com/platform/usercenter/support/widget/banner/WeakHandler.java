package com.platform.usercenter.support.widget.banner;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts tasks to the main thread for pagers that auto-advance; removing a task cancels it.
 */
public class WeakHandler {
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public boolean post(Runnable task) {
        return mHandler.post(task);
    }

    public boolean postDelayed(Runnable task, long delayMillis) {
        return mHandler.postDelayed(task, delayMillis);
    }

    public void removeCallbacks(Runnable task) {
        mHandler.removeCallbacks(task);
    }

    public void removeCallbacksAndMessages(Object token) {
        mHandler.removeCallbacksAndMessages(token);
    }
}
