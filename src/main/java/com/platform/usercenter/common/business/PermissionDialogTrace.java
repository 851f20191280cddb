/*
 * Builds attribute maps for permission-dialog tracking events, covering a permission request
 * dialog and a go-to-settings dialog, each with a view and a click variant. Every builder puts the
 * same log_tag and page_mode, its own method_id, event_id and type, and the caller's permission
 * string, then returns an unmodifiable wrapper so the map cannot be changed after it is built. The
 * private constructor leaves only the static builders.
 */
package com.platform.usercenter.common.business;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class PermissionDialogTrace {
    @NonNull
    public static Map<String, String> accessPermissionClick(@NonNull String permission) {
        // Capacity 7 matches the seven keys put here; the settings click builder adds btn_id and
        // uses 8.
        Map<String, String> map = new HashMap<>(7);
        map.put("method_id", "access_permission_click");
        map.put("log_tag", "permission_dialog");
        map.put("event_id", "access_permission_btn");
        map.put("type", "click");
        // Click events report "page" as event_result, while the view events report "empty".
        map.put("event_result", "page");
        map.put("page_mode", "native_dialog");
        map.put("permission", permission);
        return Collections.unmodifiableMap(map);
    }

    @NonNull
    public static Map<String, String> accessPermissionView(@NonNull String permission) {
        Map<String, String> map = new HashMap<>(7);
        map.put("method_id", "access_permission_view");
        map.put("log_tag", "permission_dialog");
        map.put("event_id", "access_permission_dialog");
        map.put("type", "view");
        map.put("event_result", "empty");
        map.put("page_mode", "native_dialog");
        map.put("permission", permission);
        return Collections.unmodifiableMap(map);
    }

    @NonNull
    public static Map<String, String> permissionGotoSetClick(@NonNull String permission, @NonNull String btnId) {
        Map<String, String> map = new HashMap<>(8);
        map.put("method_id", "permission_goto_set_click");
        map.put("log_tag", "permission_dialog");
        map.put("event_id", "permission_turn_on_dialog_btn");
        map.put("type", "click");
        map.put("event_result", "page");
        map.put("page_mode", "native_dialog");
        map.put("permission", permission);
        // The caller's button identifier, the only extra key among the four builders.
        map.put("btn_id", btnId);
        return Collections.unmodifiableMap(map);
    }

    @NonNull
    public static Map<String, String> permissionGotoSetView(@NonNull String permission) {
        Map<String, String> map = new HashMap<>(7);
        map.put("method_id", "permission_goto_set_view");
        map.put("log_tag", "permission_dialog");
        map.put("event_id", "permission_turn_on_dialog");
        map.put("type", "view");
        map.put("event_result", "empty");
        map.put("page_mode", "native_dialog");
        map.put("permission", permission);
        return Collections.unmodifiableMap(map);
    }

    private PermissionDialogTrace() {
    }
}
