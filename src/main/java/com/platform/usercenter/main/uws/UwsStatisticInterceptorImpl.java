/*
 * Forwards web statistics events to AutoTrace, storing the tag under "log_tag" and the event name
 * under "event_id" in the parameter map.
 */
package com.platform.usercenter.main.uws;

import androidx.annotation.Nullable;

import com.heytap.webpro.jsbridge.interceptor.impl.StatisticInterceptor;
import com.platform.usercenter.trace.rumtime.AutoTrace;

import java.util.HashMap;
import java.util.Map;

public class UwsStatisticInterceptorImpl extends StatisticInterceptor {

    @Override
    public void onStatistic(String tag, String eventName, @Nullable Map<String, String> params, boolean isImmedite) {
        // A null map is replaced with a new one; a non-null map is changed in place, so the
        // caller's map gains both keys and loses any earlier values under them.
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("log_tag", tag);
        params.put("event_id", eventName);
        AutoTrace.Companion.get().upload(params);
    }
}
