package com.heytap.webpro.jsapi;

import org.json.JSONObject;

/**
 * The parameters of one JS API call. Getters never throw: a missing or mistyped value gives the
 * default (null for getString without one).
 */
public class JsApiObject {
    private final JSONObject mObject;

    public JsApiObject(JSONObject object) {
        mObject = object == null ? new JSONObject() : object;
    }

    public JSONObject asObject() {
        return mObject;
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        if (!mObject.has(key) || mObject.isNull(key)) {
            return defaultValue;
        }
        return mObject.optString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return mObject.optInt(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return mObject.optBoolean(key, defaultValue);
    }

    @Override
    public String toString() {
        return mObject.toString();
    }
}
