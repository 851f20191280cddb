/*
 * Turns the offline resource callbacks into trace events. Each callback takes a fresh map from
 * newEvent, which already holds the shared log tag, event id, business code and business. The
 * callback then adds the product code and one detail field, and reports the map through
 * TraceReporter.
 */
package com.platform.usercenter.webview.preload;

import android.util.ArrayMap;

import com.heytap.webpro.preload.res.IPreloadResStatistic;

import java.util.Map;

import trace.TraceReporter;

/**
 * Reports the member app's offline resource refreshes and hits, in the form ParallelStatistic
 * uses.
 */
public class PreloadResStatistic implements IPreloadResStatistic {

    @Override
    public void onRefreshResult(String productCode, boolean success, String message) {
        // The method_id tells the outcome: success gives preload_res_success and failure gives
        // preload_res_failed. The message is sent in both cases.
        Map<String, String> map = newEvent(success ? "preload_res_success" : "preload_res_failed");
        map.put("product_code", productCode);
        map.put("message", message);
        TraceReporter.report(map);
    }

    @Override
    public void onResourceHit(String productCode, String url) {
        Map<String, String> map = newEvent("preload_res_hit");
        map.put("product_code", productCode);
        map.put("url", url);
        TraceReporter.report(map);
    }

    /**
     * Each call builds a new map, so the fields one event adds never leak into the next. Only
     * method_id differs between the three kinds of event.
     */
    private static Map<String, String> newEvent(String methodId) {
        Map<String, String> map = new ArrayMap<>();
        map.put("log_tag", "106");
        map.put("event_id", "10607100001");
        map.put("business_code", "vip");
        map.put("method_id", methodId);
        map.put("business", "member_preload");
        return map;
    }
}
