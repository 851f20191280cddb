package com.platform.usercenter.mws.util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Network helpers for the web stack.
 */
public final class MwsNetUtils {
    private MwsNetUtils() {
    }

    /**
     * One value per header: several values are joined with ", ".
     */
    public static Map<String, String> multimapToSingle(Map<String, List<String>> multimap) {
        Map<String, String> single = new HashMap<>();
        if (multimap == null) {
            return single;
        }
        for (Map.Entry<String, List<String>> entry : multimap.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                single.put(entry.getKey(), String.join(", ", entry.getValue()));
            }
        }
        return single;
    }
}
