/*
 * Builds two argument-free tracking maps for the netflow management page, a page view and a detail
 * click, each as a new read-only map per call.
 */
package com.platform.usercenter.vip;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class VipTrafficManageTrace {

    @NonNull
    public static Map<String, String> page() {
        Map<String, String> stringMap = new HashMap<>(4);
        stringMap.put("log_tag", "netflow_management");
        stringMap.put("event_id", "page");
        stringMap.put("type", "view");
        stringMap.put("event_result", "empty");
        return Collections.unmodifiableMap(stringMap);
    }

    /**
     * Click event whose event_result is jump_out, unlike the page view's empty.
     */
    @NonNull
    public static Map<String, String> netflowUseDetail() {
        Map<String, String> stringMap = new HashMap<>(4);
        stringMap.put("log_tag", "netflow_management");
        stringMap.put("event_id", "netflow_use_detail");
        stringMap.put("type", "click");
        stringMap.put("event_result", "jump_out");
        return Collections.unmodifiableMap(stringMap);
    }


    private VipTrafficManageTrace() {
    }
}
