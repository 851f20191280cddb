package com.platform.usercenter.oauth.util;

import com.platform.usercenter.mctools.json.JsonUtil;

/**
 * JSON parsing of the OAuth pages' messages.
 */
public final class AcOauthJsonUtils {

    private AcOauthJsonUtils() {
    }

    /** The object that json describes, null when json is empty or not of that shape. */
    public static <T> T stringToClass(String json, Class<T> clazz) {
        return JsonUtil.stringToClass(json, clazz);
    }
}
