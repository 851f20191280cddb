/*
 * Converts config data between JSON, string maps and ConfigCommonResponse results. Parsing goes
 * from JSON text to a JSONObject to a flat Map<String, String>, with non-string values stored as
 * their text. The lookup helpers then pull out one key as a success response. They return an error
 * response with a fixed message for an empty key, an empty container or an absent value.
 */
package com.platform.usercenter.configcenter.util;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.platform.usercenter.configcenter.core.ConfigCommonResponse;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.log.McLogUtil;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 转换类
 */
public class ConfigConvertHelper {
    /**
     * json转换为kv字符串
     */
    public static Map<String, String> convertJSON2Map(String processString) {
        // Empty input and unparsable JSON both yield an empty map; parse errors are logged.
        Map<String, String> stringMap = new ArrayMap<>(0);
        if (StringUtil.isEmpty(processString)) {
            return stringMap;
        }
        try {
            JSONObject jsonObject = new JSONObject(processString);
            // Example: {"a":"x","b":2,"c":{"d":1}} yields a→x, b→2, c→{"d":1}.
            stringMap = convertJSONObject2Map(jsonObject);
        } catch (JSONException e) {
            McLogUtil.e(e);
        }
        return stringMap;
    }

    public static Map<String, String> convertJSONObject2Map(JSONObject mapJson) {
        Map<String, String> originMap = new ArrayMap<>();
        if (mapJson == null) {
            return originMap;
        }
        Iterator<String> iterator = mapJson.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (key == null) {
                continue;
            }
            // opt returns null only for absent keys. A JSON null comes back as JSONObject.NULL and
            // is stored as the text "null".
            Object value = mapJson.opt(key);
            if (value == null) {
                continue;
            }
            String valueString;
            if (value instanceof String) {
                valueString = (String) value;
                originMap.put(key, valueString);
            } else {
                valueString = value.toString();
                originMap.put(key, valueString);
            }
        }
        return originMap;
    }

    public static ConfigCommonResponse<String> convertJSONObject2ValueResponse(JSONObject jsonObject, String key) {
        if (StringUtil.isEmpty(key)) {
            return ConfigCommonResponse.error("key is empty");
        }
        if (jsonObject == null) {
            return ConfigCommonResponse.error("jsonObject is empty");
        }
        // Only a nested object counts as found. A string, number or array value makes
        // optJSONObject return null, so it gets the "donot contain key" error.
        JSONObject value = jsonObject.optJSONObject(key);
        if (value == null) {
            return ConfigCommonResponse.error("jsonObject donot contain key");
        } else {
            String valueString = value.toString();
            return ConfigCommonResponse.success(valueString);
        }
    }

    public static ConfigCommonResponse<String> convertMap2ValueResponse(Map<String, String> stringMap, String key) {
        if (StringUtil.isEmpty(key)) {
            return ConfigCommonResponse.error("key is empty");
        }
        if (stringMap == null || stringMap.isEmpty()) {
            return ConfigCommonResponse.error("stringMap is empty");
        }
        String value = stringMap.get(key);
        // A key mapped to an empty string is reported the same way as a missing key.
        if (StringUtil.isEmpty(value)) {
            return ConfigCommonResponse.error("stringMap donot contain key");
        } else {
            return ConfigCommonResponse.success(value);
        }
    }

    public static ConfigCommonResponse<String> convertMapResponse2ValueResponse(
            ConfigCommonResponse<Map<String, String>> mapResponse, String key) {
        ConfigCommonResponse<String> stringConfigCommonResponse;
        // mapResponse must be non-null; on failure its msg is passed through unchanged.
        if (mapResponse.isSuccess()) {
            stringConfigCommonResponse = convertMap2ValueResponse(mapResponse.data, key);
        } else {
            stringConfigCommonResponse = ConfigCommonResponse.error(mapResponse.msg);
        }
        return stringConfigCommonResponse;
    }
}
