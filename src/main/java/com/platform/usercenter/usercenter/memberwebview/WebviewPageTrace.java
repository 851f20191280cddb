/*
 * Builds the field maps for three web page tracking events (page start, page life and page load)
 * and returns each as an unmodifiable map. All three share log_tag "106", event_id "10607100001"
 * and channel "dcs_channel,obus", and are told apart by method_id. They differ in which values are
 * fixed and which the caller passes in. Every value is a string, so callers convert times, speeds
 * and flags to text before the call.
 */
package com.platform.usercenter.usercenter.memberwebview;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class WebviewPageTrace {

    /**
     * The private constructor leaves the class as a holder of static builders only.
     */
    private WebviewPageTrace() {
    }

    @NonNull
    public static Map<String, String> pageStart(@NonNull String business,
                                                @NonNull String pid,
                                                @NonNull String urlPath,
                                                @NonNull String ctaStatus
    ) {
        // A capacity of 9 gives HashMap a table of 16 with a resize threshold of 12, so the 9
        // entries below fit without rehashing.
        Map<String, String> values = new HashMap<>(9);
        values.put("method_id", "page_start");
        values.put("log_tag", "106");
        values.put("event_id", "10607100001");
        values.put("channel", "dcs_channel,obus");
        values.put("business", business);
        values.put("pid", pid);
        values.put("url_path", urlPath);
        values.put("cta_status", ctaStatus);
        values.put("event_result", "page");
        // The wrapper throws UnsupportedOperationException on any put or remove, so a caller that
        // needs extra fields must copy the map first.
        return Collections.unmodifiableMap(values);
    }

    /**
     * Unlike pageStart, pid is fixed to "vip_web_fragment", and url goes in url_current_path
     * alongside urlPath. loadTime is stored as time_ms, and event_result is "empty".
     */
    @NonNull
    public static Map<String, String> pageLife(@NonNull String business,
                                               @NonNull String urlPath,
                                               @NonNull String url,
                                               @NonNull String ctaStatus,
                                               @NonNull String loadTime,
                                               @NonNull String whitelistStatus,
                                               @NonNull String netSpeed,
                                               @NonNull String netSpeedReceive,
                                               @NonNull String netType,
                                               @NonNull String operateId,
                                               @NonNull String isTbl
    ) {
        // A capacity of 17 rounds up to a table of 32 with a threshold of 24, above the 17 entries
        // stored.
        Map<String, String> values = new HashMap<>(17);
        values.put("method_id", "page_life");
        values.put("log_tag", "106");
        values.put("event_id", "10607100001");
        values.put("channel", "dcs_channel,obus");
        values.put("business", business);
        values.put("pid", "vip_web_fragment");
        values.put("url_path", urlPath);
        values.put("url_current_path", url);
        values.put("cta_status", ctaStatus);
        values.put("time_ms", loadTime);
        values.put("white_status", whitelistStatus);
        values.put("net_speed", netSpeed);
        values.put("net_speed_receive", netSpeedReceive);
        values.put("net_type", netType);
        values.put("operate_id", operateId);
        values.put("is_tbl", isTbl);
        values.put("event_result", "empty");
        return Collections.unmodifiableMap(values);
    }

    /**
     * Stores the same 17 keys as pageLife, except that method_id is "page_load" and business is
     * fixed to "h5_page_load" instead of being passed in.
     */
    @NonNull
    public static Map<String, String> pageLoad(@NonNull String urlPath,
                                               @NonNull String url,
                                               @NonNull String ctaStatus,
                                               @NonNull String timeMs,
                                               @NonNull String whitelistStatus,
                                               @NonNull String netSpeed,
                                               @NonNull String netSpeedReceive,
                                               @NonNull String netType,
                                               @NonNull String operateId,
                                               @NonNull String isTbl
    ) {
        Map<String, String> values = new HashMap<>(17);
        values.put("method_id", "page_load");
        values.put("log_tag", "106");
        values.put("event_id", "10607100001");
        values.put("channel", "dcs_channel,obus");
        values.put("business", "h5_page_load");
        values.put("pid", "vip_web_fragment");
        values.put("url_path", urlPath);
        values.put("url_current_path", url);
        values.put("cta_status", ctaStatus);
        values.put("time_ms", timeMs);
        values.put("white_status", whitelistStatus);
        values.put("net_speed", netSpeed);
        values.put("net_speed_receive", netSpeedReceive);
        values.put("net_type", netType);
        values.put("operate_id", operateId);
        values.put("is_tbl", isTbl);
        values.put("event_result", "empty");
        return Collections.unmodifiableMap(values);
    }
}
