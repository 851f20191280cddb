package com.platform.usercenter.vip.utils.webview.util;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * JSON helpers of the member web and dynamic pages.
 */
public final class JsonUtil {

    private JsonUtil() {
    }

    /**
     * The top-level members of the object as a mutable map of strings; nested objects and arrays
     * keep their JSON text.
     */
    public static Map<String, String> JsontoMap(JSONObject jsonObject) {
        Map<String, String> map = new HashMap<>();
        if (jsonObject == null) {
            return map;
        }
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = jsonObject.opt(key);
            map.put(key, value == null || value == JSONObject.NULL ? null : String.valueOf(value));
        }
        return map;
    }
}
