package com.heytap.webpro.jsapi;

/**
 * Runs one JS API; registered by name in JsApiRegister and created once per fragment.
 */
public interface IJsApiExecutor {
    void execute(IJsApiFragment fragment, JsApiObject object, IJsApiCallback callback) throws Throwable;
}
