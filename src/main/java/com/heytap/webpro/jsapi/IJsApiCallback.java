package com.heytap.webpro.jsapi;

import org.json.JSONObject;

/**
 * Answers one JS API call of a page.
 */
public interface IJsApiCallback {
    void success(JSONObject obj);

    void fail(Object code, String message);

    void invoke(Object code, String message, JSONObject obj);
}
