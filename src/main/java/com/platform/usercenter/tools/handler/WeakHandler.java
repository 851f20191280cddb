package com.platform.usercenter.tools.handler;

/**
 * The weak handler under its older name; see mctools.handler.WeakHandler.
 */
public class WeakHandler<T> extends com.platform.usercenter.mctools.handler.WeakHandler<T> {

    public WeakHandler(T target) {
        super(target);
    }
}
