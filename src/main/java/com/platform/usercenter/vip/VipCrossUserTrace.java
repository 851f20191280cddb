/*
 * Builds read-only trace maps for the not-supported-visit dialogs: an inner dialog shown at app
 * start and a third-party start dialog, each with a view event and a button-click event. Each call
 * creates a new map sized to its field count and wraps it so callers cannot modify it.
 */
package com.platform.usercenter.vip;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class VipCrossUserTrace {

    @NonNull
    public static Map<String, String> innerView() {
        final Map<String, String> map = new HashMap<>(6);
        map.put("method_id", "inner_view");
        map.put("log_tag", "not_supported_visit");
        map.put("event_id", "app_start_dialog");
        map.put("type", "view");
        map.put("page_mode", "native_dialog");
        map.put("event_result", "empty");
        return Collections.unmodifiableMap(map);
    }

    /**
     * Only this event takes a caller value, btn_status, and its result is page rather than empty.
     */
    @NonNull
    public static Map<String, String> innerViewClick(@NonNull final String btnStatus) {
        final Map<String, String> map = new HashMap<>(7);
        map.put("method_id", "inner_view_click");
        map.put("log_tag", "not_supported_visit");
        map.put("event_id", "app_start_dialog_btn");
        map.put("type", "click");
        map.put("page_mode", "native_dialog");
        map.put("event_result", "page");
        map.put("btn_status", btnStatus);
        return Collections.unmodifiableMap(map);
    }

    @NonNull
    public static Map<String, String> outerView() {
        final Map<String, String> map = new HashMap<>(6);
        map.put("method_id", "outer_view");
        map.put("log_tag", "not_supported_visit");
        map.put("event_id", "third_start_dialog");
        map.put("type", "view");
        map.put("page_mode", "native_dialog");
        map.put("event_result", "empty");
        return Collections.unmodifiableMap(map);
    }

    /**
     * Unlike the inner click, the third-party click takes no button status and reports jump_out as
     * its result.
     */
    @NonNull
    public static Map<String, String> outerViewClick() {
        final Map<String, String> map = new HashMap<>(6);
        map.put("method_id", "outer_view_click");
        map.put("log_tag", "not_supported_visit");
        map.put("event_id", "third_start_dialog_btn");
        map.put("type", "click");
        map.put("page_mode", "native_dialog");
        map.put("event_result", "jump_out");
        return Collections.unmodifiableMap(map);
    }

    /**
     * Holds only static factories, so it is never instantiated.
     */
    private VipCrossUserTrace() {
    }
}
