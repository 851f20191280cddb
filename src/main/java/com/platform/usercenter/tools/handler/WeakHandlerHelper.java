package com.platform.usercenter.tools.handler;

import android.os.Message;

/**
 * Makes a WeakHandler that passes its messages to an IHandler.
 */
public class WeakHandlerHelper {

    private WeakHandlerHelper() {
    }

    /** Handles a message for a target that is still there. */
    public interface IHandler<T> {
        void handleMessage(Message msg, T target);
    }

    public static <T> WeakHandler<T> getWeakHandler(T target, IHandler<T> handler) {
        return new WeakHandler<T>(target) {
            @Override
            protected void handleMessage(Message msg, T target) {
                handler.handleMessage(msg, target);
            }
        };
    }
}
