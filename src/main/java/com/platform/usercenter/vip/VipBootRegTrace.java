/*
 * Builds the view event reported when the boot-guide enhance-more page is shown, as a read-only
 * map of seven fixed fields.
 */
package com.platform.usercenter.vip;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class VipBootRegTrace {

    @NonNull
    public static Map<String, String> enhanceMorePage() {
        final Map<String, String> map = new HashMap<>(7);
        map.put("log_tag", "power_on_guide");
        map.put("event_id", "enhance_more_page");
        map.put("type", "view");
        map.put("page_mode", "native_dialog");
        map.put("event_result", "empty");
        map.put("channel", "dcs_channel,obus");
        map.put("obus_id", "127900");
        // Each call builds a new map and returns it read-only.
        return Collections.unmodifiableMap(map);
    }

    private VipBootRegTrace() {
    }
}
