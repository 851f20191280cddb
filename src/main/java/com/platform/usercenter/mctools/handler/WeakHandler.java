package com.platform.usercenter.mctools.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

/**
 * A main-thread handler that holds its target weakly, so pending messages don't keep a page
 * alive; messages that arrive after the target is gone are dropped.
 */
public class WeakHandler<T> extends Handler {
    private final WeakReference<T> mTarget;

    public WeakHandler(T target) {
        super(Looper.getMainLooper());
        mTarget = new WeakReference<>(target);
    }

    public T getTarget() {
        return mTarget.get();
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        T target = mTarget.get();
        if (target != null) {
            handleMessage(msg, target);
        }
    }

    /** Handles a message while the target is still there. */
    protected void handleMessage(Message msg, T target) {
    }
}
