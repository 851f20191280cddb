/*
 * Reports network errors as trace events. Each message, URL and response text is first masked with
 * XORUtils.encrypt under a fixed key and put into a map. onCommon then stamps the shared log tag
 * and event id and uploads the map through AutoTrace.
 */
package com.platform.usercenter.util;

import android.text.TextUtils;

import com.platform.usercenter.tools.algorithm.XORUtils;
import com.platform.usercenter.trace.rumtime.AutoTrace;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络异常埋点工具类
 */
public final class NetErrorBuryUtil {
    public static String LOG_TAG_106 = "106";
    public static String EVENT_ID_106_10607100001 = "10607100001";

    private static final int ENCRYPT_KEY = 8;

    public static void buryNetError(String message) {
        message = dataMask(message);
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("networkError", message);
        onCommon(hashMap);
    }

    private static String dataMask(String content) {
        // Null or empty input becomes an empty string rather than being encrypted.
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        return XORUtils.encrypt(content, ENCRYPT_KEY);
    }

    public static void onCommon(Map<String, String> map) {
        // Writes into the caller's map, overwriting any existing log_tag or event_id entries.
        map.put("log_tag", LOG_TAG_106);
        map.put("event_id", EVENT_ID_106_10607100001);
        AutoTrace.Companion.get().upload(map);
    }

    public static void buryNetError(int code, String requestUrl, String responseMessage) {
        responseMessage = dataMask(responseMessage);

        // 打点 requestUrl 处理参数
        requestUrl = dataMask(requestUrl);

        // 设置 map
        Map<String, String> map = new HashMap<>();
        // The code is stored as decimal text, e.g. 404 becomes "404".
        map.put("response_code", String.valueOf(code)); // 保存返回码
        map.put("request_url", requestUrl); // 保存请求地址
        // 保存错误信息
        map.put("response_error", responseMessage);
        onCommon(map);

    }
}
