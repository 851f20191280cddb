/*
 * Builds the fixed tracking parameters for a deep-link page-start event, adds the three caller
 * values under start_uri_path, url_path and cta_status, and returns them as a read-only map.
 */
package com.platform.usercenter.deeplink;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DeeplinkPageTrace {
    private DeeplinkPageTrace() {

    }

    @NonNull
    public static Map<String, String> pageStart(@NonNull String startUriPath, @NonNull String urlPath,
                                                @NonNull String ctaStatus) {
        Map<String, String> map = new HashMap<>(10);
        map.put("method_id", "page_start");
        map.put("log_tag", "106");
        map.put("event_id", "10607100001");
        map.put("channel", "dcs_channel,obus");
        map.put("business", "page_start");

        //自定义
        map.put("pid", "deeplink_activity");
        map.put("start_uri_path", startUriPath);
        map.put("url_path", urlPath);
        map.put("cta_status", ctaStatus);
        map.put("event_result", "page");

        // Callers get an unmodifiable view, so any put on it throws UnsupportedOperationException.
        return Collections.unmodifiableMap(map);
    }
}
