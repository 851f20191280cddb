/*
 * Builds the two tracking maps for the welcome screen, one for its exposure and one for a button
 * tap. Both share the same fixed log tag, page_mode and obus_id literal, and each call returns a
 * fresh read-only map.
 */
package com.platform.usercenter.vip;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class VipLauncherTrace {

    private VipLauncherTrace() {
    }

    @NonNull
    public static Map<String, String> welcomBtn(@NonNull String btnText) {
        // btn_text is the only caller value; the other six entries are fixed.
        Map<String, String> map = new HashMap<>(7);
        map.put("log_tag", "oplus_on");
        map.put("event_id", "welcom_btn");
        map.put("type", "click");
        map.put("event_result", "page");
        map.put("page_mode", "native_page");
        map.put("btn_text", btnText);
        map.put("obus_id", "127900");
        return Collections.unmodifiableMap(map);
    }

    @NonNull
    public static Map<String, String> welcomPage() {
        Map<String, String> map = new HashMap<>(6);
        map.put("log_tag", "oplus_on");
        map.put("event_id", "welcom_page");
        map.put("type", "view");
        map.put("event_result", "empty");
        map.put("page_mode", "native_page");
        map.put("obus_id", "127900");
        return Collections.unmodifiableMap(map);
    }

}
