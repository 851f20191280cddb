/*
 * Reports parallel-request interception results as trace events through TraceReporter. Both
 * callbacks send the same log tag, event id, business code and business, and differ only in
 * method_id. Only the failure event carries the URL, and neither sends the tag argument.
 */
package com.platform.usercenter.webview.preload;

import statistics.TraceReporter;

import android.util.ArrayMap;

import com.heytap.webpro.preload.api.IParallelStatistic;

import java.util.Map;

public class ParallelStatistic implements IParallelStatistic {

    @Override
    public void parallelInterceptSuccess(String tag, String url) {
        Map<String, String> map = new ArrayMap<>();
        map.put("log_tag", "106");
        map.put("event_id", "10607100001");
        map.put("business_code", "vip");
        map.put("method_id", "parallel_intercept_success");
        map.put("business", "member_preload");
        TraceReporter.report(map);
    }

    @Override
    public void parallelInterceptorFailed(String tag, String url) {
        Map<String, String> map = new ArrayMap<>();
        map.put("log_tag", "106");
        map.put("event_id", "10607100001");
        map.put("business_code", "vip");
        map.put("url", url);
        map.put("method_id", "parallel_intercept_failed");
        map.put("business", "member_preload");
        TraceReporter.report(map);
    }
}
