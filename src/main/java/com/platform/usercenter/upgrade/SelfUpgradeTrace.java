/*
 * Builds the fixed event maps for the self-upgrade dialog that UpgradeActivity hands to
 * TraceReporter. There is one map for the dialog being shown, one for its cancel button and one
 * for its update button. Each call makes a new five-entry map and wraps it read-only, so a caller
 * cannot change what later reports send.
 */
package com.platform.usercenter.upgrade;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 自升级埋点
 */
public class SelfUpgradeTrace {
    /**
     * The class holds only static factories, so it is never instantiated from outside.
     */
    private SelfUpgradeTrace() {
    }

    /**
     * 升级
     * 自升级 - 页面
     * event_id = page
     */
    @NonNull
    public static Map<String, String> page() {
        // A capacity of 5 rounds up to a table of 8 with a resize threshold of 6, so the five puts
        // below never trigger a resize.
        HashMap<String, String> map = new HashMap<>(5);
        map.put("event_id", "page");
        map.put("event_result", "empty");
        map.put("type", "view");
        map.put("page_mode", "native_dialog");
        map.put("log_tag", "self_upgrade");
        return Collections.unmodifiableMap(map);
    }

    /**
     * 升级
     * 自升级 - 取消
     * event_id = cancel_btn
     */
    @NonNull
    public static Map<String, String> cancelBtn() {
        HashMap<String, String> map = new HashMap<>(5);
        map.put("event_id", "cancel_btn");
        map.put("event_result", "page");
        map.put("type", "click");
        map.put("page_mode", "native_dialog");
        map.put("log_tag", "self_upgrade");
        return Collections.unmodifiableMap(map);
    }

    /**
     * 升级
     * 自升级 - 升级
     * event_id = update_btn
     */
    @NonNull
    public static Map<String, String> updateBtn() {
        HashMap<String, String> map = new HashMap<>(5);
        map.put("event_id", "update_btn");
        map.put("event_result", "page");
        map.put("type", "click");
        map.put("page_mode", "native_dialog");
        map.put("log_tag", "self_upgrade");
        return Collections.unmodifiableMap(map);
    }
}
