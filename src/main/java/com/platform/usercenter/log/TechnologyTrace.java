/*
 * Builds read-only key-value maps that describe technical metric events; the single builder fills
 * fixed identifiers for the xlog clear event plus the size and result supplied by the caller.
 */
package com.platform.usercenter.log;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 技术指标的埋点
 */
public class TechnologyTrace {
    private TechnologyTrace() {
    }

    @NonNull
    public static Map<String, String> clearXlogFile(@NonNull String size,
                                                    @NonNull String resultId) {
        Map<String, String> map = new HashMap<>(6);
        map.put("method_id", "clear_xlog_file");
        map.put("log_tag", "tech");
        map.put("event_id", "clearXlogFile");
        map.put("size", size);
        map.put("result_id", resultId);
        map.put("obus_id", "127900");
        // Callers get a view that throws on put or remove.
        return Collections.unmodifiableMap(map);
    }
}
