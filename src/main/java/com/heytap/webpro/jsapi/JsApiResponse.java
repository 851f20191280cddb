/*
 * Static helpers that answer a JS API call through its callback. Each one does nothing when the
 * callback is null, and each puts an empty JSON object in place of null data. A success without a
 * message goes through success(data), and calls that carry a message and data go through
 * invoke(code, message, data). Failures without data go through fail(code, message), using 5000
 * with "failed" or the given message when no code is passed.
 */
package com.heytap.webpro.jsapi;

import org.json.JSONObject;

/**
 * Shorthands for answering a JS API call. Codes: 0 success, 4000 bad parameter, 4004 no such API,
 * 4030 refused by the domain white list, 5000 other failures.
 */
public final class JsApiResponse {
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_PARAM_ERROR = 4000;
    public static final int CODE_NOT_SUPPORT = 4004;
    public static final int CODE_NO_PERMISSION = 4030;
    public static final int CODE_FAILED = 5000;

    private JsApiResponse() {
    }

    public static void invokeSuccess(IJsApiCallback callback) {
        invokeSuccess(callback, new JSONObject());
    }

    public static void invokeSuccess(IJsApiCallback callback, JSONObject data) {
        if (callback != null) {
            callback.success(data == null ? new JSONObject() : data);
        }
    }

    /**
     * Unlike the two-argument form, this passes the caller's message. success(data) leaves the
     * message up to the callback.
     */
    public static void invokeSuccess(IJsApiCallback callback, String message, JSONObject data) {
        if (callback != null) {
            callback.invoke(CODE_SUCCESS, message, data == null ? new JSONObject() : data);
        }
    }

    public static void invokeFailed(IJsApiCallback callback) {
        invokeFailed(callback, CODE_FAILED, "failed");
    }

    public static void invokeFailed(IJsApiCallback callback, String message) {
        invokeFailed(callback, CODE_FAILED, message);
    }

    public static void invokeFailed(IJsApiCallback callback, int code, String message) {
        if (callback != null) {
            callback.fail(code, message);
        }
    }

    public static void invokeFailed(IJsApiCallback callback, int code, String message, JSONObject data) {
        if (callback != null) {
            callback.invoke(code, message, data == null ? new JSONObject() : data);
        }
    }
}
