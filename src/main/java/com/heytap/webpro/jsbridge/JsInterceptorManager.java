package com.heytap.webpro.jsbridge;

import com.heytap.webpro.jsbridge.interceptor.IJsApiInterceptor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The JS API interceptors of the app. The most recently added interceptor is asked first, so an
 * app's interceptor wins over the framework's default for the same API.
 */
public final class JsInterceptorManager {
    private static final JsInterceptorManager INSTANCE = new JsInterceptorManager();

    private final List<IJsApiInterceptor> mInterceptors = new CopyOnWriteArrayList<>();

    public static JsInterceptorManager getInstance() {
        return INSTANCE;
    }

    public void addJsApiInterceptor(IJsApiInterceptor interceptor) {
        if (interceptor != null) {
            mInterceptors.add(0, interceptor);
        }
    }

    public List<IJsApiInterceptor> getInterceptors() {
        return mInterceptors;
    }
}
