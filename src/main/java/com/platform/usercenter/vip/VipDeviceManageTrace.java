/*
 * Builds read-only trace maps for device management events. The page, module button, add-link and
 * phone-module events use the device_management tag, while the my-device click and the
 * authorization-duration dialog events use index. View events report empty as their result and
 * click events report page. Each call builds a fresh map, and any variable field such as
 * is_add_entry, module_type or btn_status comes straight from its String argument.
 */
package com.platform.usercenter.vip;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class VipDeviceManageTrace {

    /**
     * Page view event, with is_add_entry passed through exactly as given.
     */
    @NonNull
    public static Map<String, String> page(@NonNull final String isAddEntry) {
        final Map<String, String> map = new HashMap<>(5);
        map.put("log_tag", "device_management");
        map.put("event_id", "page");
        map.put("type", "view");
        map.put("event_result", "empty");
        map.put("is_add_entry", isAddEntry);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Click on my device from the index page, tagged with text_guide_type.
     */
    @NonNull
    public static Map<String, String> myDeviceClick(@NonNull final String textGuideType) {
        final Map<String, String> map = new HashMap<>(5);
        map.put("log_tag", "index");
        map.put("event_id", "my_device_click");
        map.put("type", "click");
        map.put("event_result", "page");
        map.put("text_guide_type", textGuideType);
        return Collections.unmodifiableMap(map);
    }

    /**
     * This dialog view, the button click carrying btn_status and the quit click make up the three
     * authorization-duration events, all under the index tag.
     */
    @NonNull
    public static Map<String, String> authorizeUseDurationDialog() {
        final Map<String, String> map = new HashMap<>(4);
        map.put("log_tag", "index");
        map.put("event_id", "authorize_use_duration_dialog");
        map.put("type", "view");
        map.put("event_result", "empty");
        return Collections.unmodifiableMap(map);
    }

    @NonNull
    public static Map<String, String> authorizeUseDurationDialogBtn(@NonNull final String btnStatus) {
        final Map<String, String> map = new HashMap<>(5);
        map.put("log_tag", "index");
        map.put("event_id", "authorize_use_duration_dialog_btn");
        map.put("btn_status", btnStatus);
        map.put("type", "click");
        map.put("event_result", "page");
        return Collections.unmodifiableMap(map);
    }

    @NonNull
    public static Map<String, String> authorizeUseDurationDialogQuit() {
        final Map<String, String> map = new HashMap<>(4);
        map.put("log_tag", "index");
        map.put("event_id", "authorize_use_duration_dialog_quit");
        map.put("type", "click");
        map.put("event_result", "page");
        return Collections.unmodifiableMap(map);
    }

    /**
     * Click on a module button; it carries both module_type and sev_btn, so one event covers every
     * module and button pair.
     */
    @NonNull
    public static Map<String, String> moduleBtn(@NonNull final String moduleType,
                                                @NonNull final String sevBtn) {
        final Map<String, String> map = new HashMap<>(6);
        map.put("log_tag", "device_management");
        map.put("event_id", "module_btn");
        map.put("type", "click");
        map.put("event_result", "page");
        map.put("module_type", moduleType);
        map.put("sev_btn", sevBtn);
        return Collections.unmodifiableMap(map);
    }

    @NonNull
    public static Map<String, String> addLinkInfoClick() {
        final Map<String, String> map = new HashMap<>(4);
        map.put("log_tag", "device_management");
        map.put("event_id", "add_linkInfo_click");
        map.put("type", "click");
        map.put("event_result", "page");
        return Collections.unmodifiableMap(map);
    }

    /**
     * View of a phone management module, identified by module_type.
     */
    @NonNull
    public static Map<String, String> phoneManagementModule(@NonNull final String moduleType) {
        final Map<String, String> map = new HashMap<>(5);
        map.put("log_tag", "device_management");
        map.put("event_id", "phone_management_module");
        map.put("type", "view");
        map.put("event_result", "empty");
        map.put("module_type", moduleType);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Holds only static factories, so it is never instantiated.
     */
    private VipDeviceManageTrace() {
    }
}
