package com.heytap.webpro.jsapi;

import org.json.JSONObject;

/**
 * Answers one JS API call of a page.
 */
public interface IJsApiCallback {
    void success(JSONObject data);

    void fail(Object code, String message);

    /** A failure that carries data: the page gets the general failure code with it. */
    default void fail(JSONObject data, String message) {
        invoke(JsApiResponse.CODE_FAILED, message, data);
    }

    void invoke(Object code, String message, JSONObject data);
}
