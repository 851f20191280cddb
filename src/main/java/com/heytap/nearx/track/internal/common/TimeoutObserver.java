package com.heytap.nearx.track.internal.common;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Receives one value: the first {@link #sendData} calls {@link #call}; when a timeout is given and
 * nothing was sent before it passes, {@link #call} gets the default data instead.
 */
public abstract class TimeoutObserver<T> {

    private static final Handler TIMER = new Handler(Looper.getMainLooper());

    private final T defaultData;
    private final AtomicBoolean done = new AtomicBoolean(false);

    public TimeoutObserver() {
        this(null, 0L);
    }

    public TimeoutObserver(T defaultData, long timeoutMillis) {
        this.defaultData = defaultData;
        if (timeoutMillis > 0) {
            TIMER.postDelayed(() -> sendData(this.defaultData), timeoutMillis);
        }
    }

    public T getDefaultData() {
        return defaultData;
    }

    public void sendData(T data) {
        if (done.compareAndSet(false, true)) {
            call(data);
        }
    }

    public abstract void call(T data);
}
