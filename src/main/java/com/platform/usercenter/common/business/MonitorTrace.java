/*
 * Builds the attribute map for one page-load monitor event, combining fixed identifiers with the
 * caller's page id, timings, network type and operation id, and returns it unmodifiable. The
 * private constructor leaves only the static builder.
 */
package com.platform.usercenter.common.business;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MonitorTrace {
    @NonNull
    public static Map<String, String> pageLoad(@NonNull String pageId, @NonNull String dpt, @NonNull String fcp, @NonNull String totalTime,
                                               @NonNull String netType, @NonNull String operateId) {
        // Capacity 11 equals the entry count: five fixed values plus six caller values.
        Map<String, String> map = new HashMap<>(11);
        map.put("method_id", "page_load");
        map.put("obus_id", "127900");
        map.put("log_tag", "tech");
        map.put("event_id", "monitor");
        map.put("type", "page_load");
        map.put("page_id", pageId);
        map.put("dpt", dpt);
        map.put("fcp", fcp);
        map.put("total_time", totalTime);
        map.put("net_type", netType);
        map.put("operate_id", operateId);
        return Collections.unmodifiableMap(map);
    }

    private MonitorTrace() {

    }
}
