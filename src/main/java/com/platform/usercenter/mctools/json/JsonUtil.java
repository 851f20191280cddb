package com.platform.usercenter.mctools.json;

import com.google.gson.Gson;
import com.platform.usercenter.mctools.log.McLogUtil;

import org.json.JSONObject;

import java.lang.reflect.Type;

/**
 * JSON conversion with Gson; a failure is logged and gives null.
 */
public class JsonUtil {
    private static final String TAG = "JsonUtil";
    private static final Gson GSON = new Gson();

    public static <T> T stringToClass(String json, Class<T> clazz) {
        if (json == null || json.isEmpty() || clazz == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
            return null;
        }
    }

    public static <T> T stringToClass(String json, Type type) {
        if (json == null || json.isEmpty() || type == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
            return null;
        }
    }

    public static String toJson(Object object) {
        if (object == null) {
            return "";
        }
        try {
            return GSON.toJson(object);
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
            return "";
        }
    }

    /** The long value of key, 0 when it is absent or the object is null. */
    public static long getjsonLong(JSONObject jsonObject, String key) {
        if (jsonObject == null || key == null) {
            return 0L;
        }
        return jsonObject.optLong(key, 0L);
    }

    /** The string value of key, "" when it is absent or the object is null. */
    public static String getjsonString(JSONObject jsonObject, String key) {
        if (jsonObject == null || key == null || !jsonObject.has(key) || jsonObject.isNull(key)) {
            return "";
        }
        return jsonObject.optString(key, "");
    }
}
