/*
 * Turns a common.statistic call into one call of the app's onStatistic, then answers success.
 */
package com.heytap.webpro.jsbridge.interceptor.impl;

import androidx.annotation.Nullable;

import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.jsapi.JsApiResponse;
import com.heytap.webpro.jsbridge.interceptor.BaseJsApiInterceptor;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * common.statistic: an event of the page, {logTag, eventId, logMap, nowEvent}, for the app's
 * statistics. The map passed on is never null.
 */
public abstract class StatisticInterceptor extends BaseJsApiInterceptor {

    public StatisticInterceptor() {
        super("common", "statistic");
    }

    public abstract void onStatistic(String logTag, String eventId, @Nullable Map<String, String> map, boolean isNowEvent);

    @Override
    public boolean intercept(IJsApiFragment fragment, JsApiObject params, IJsApiCallback callback) throws Throwable {
        // The map starts empty, so a missing or non-object logMap gives an empty map, never null.
        // Each value goes in as its string form: {"n":3} gives "n" -> "3".
        Map<String, String> map = new HashMap<>();
        JSONObject logMap = params.asObject().optJSONObject("logMap");
        if (logMap != null) {
            Iterator<String> keys = logMap.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, logMap.optString(key));
            }
        }
        // A missing logTag or eventId becomes an empty string, and a missing nowEvent becomes
        // false. Success is sent unless onStatistic throws.
        onStatistic(params.getString("logTag", ""), params.getString("eventId", ""), map,
                params.getBoolean("nowEvent", false));
        JsApiResponse.invokeSuccess(callback);
        return true;
    }
}
