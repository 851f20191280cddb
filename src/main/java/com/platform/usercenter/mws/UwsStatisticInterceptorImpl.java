package com.platform.usercenter.mws;

import androidx.annotation.Nullable;

import com.heytap.webpro.jsbridge.interceptor.impl.StatisticInterceptor;
import com.platform.usercenter.trace.rumtime.AutoTrace;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description 实现WebPro jsapi的数据拦截
 */
public class UwsStatisticInterceptorImpl extends StatisticInterceptor {

    @Override
    public void onStatistic(String logTag, String eventId, @Nullable Map<String, String> map, boolean isNowEvent) {
        // Writes tag and event id into the caller's map (or a new one when none is given),
        // replacing any existing "log_tag" or "event_id" entries, before upload.
        if (map == null) {
            map = new HashMap<>();
        }
        map.put("log_tag", logTag);
        map.put("event_id", eventId);
        AutoTrace.Companion.get().upload(map);
    }
}
