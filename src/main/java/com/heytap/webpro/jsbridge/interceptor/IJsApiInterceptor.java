package com.heytap.webpro.jsbridge.interceptor;

import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;

/**
 * Answers a JS API in place of the registered executors: asked with isIntercept first, then
 * intercept, whose true ends the call.
 */
public interface IJsApiInterceptor {
    boolean isIntercept(String product, String method);

    boolean intercept(IJsApiFragment fragment, JsApiObject params, IJsApiCallback callback) throws Throwable;
}
