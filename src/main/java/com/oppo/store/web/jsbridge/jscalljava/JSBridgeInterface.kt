package com.oppo.store.web.jsbridge.jscalljava

/**
 * 标记可由 H5 通过 callNativeMethod(methodName, params, callbackId) 调用的原生方法；
 * 方法签名为 (JSONObject?, String?)。
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class JSBridgeInterface
