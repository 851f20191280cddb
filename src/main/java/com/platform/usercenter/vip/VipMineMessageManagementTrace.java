/*
 * Builds tracking maps for the message management screen, all under the my log tag. They cover
 * opening it, showing the notification prompt bar, tapping through to system settings, and the
 * push switch states. Each method returns a new read-only map with a fixed method_id, event_id,
 * type and event_result, plus any caller values.
 */
package com.platform.usercenter.vip;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class VipMineMessageManagementTrace {

    private VipMineMessageManagementTrace() {
    }

    /*点击消息提醒栏，跳转系统应用通知权限设置页*/
    @NonNull
    public static Map<String, String> clickSystemSetting() {
        // event_result jump_out sets this click apart from massageManagementClick, which uses
        // page. promptSystemSetting is the view entry for the same bar.
        Map<String, String> map = new HashMap<>(5);
        map.put("method_id", "click_system_setting");
        map.put("log_tag", "my");
        map.put("event_id", "message_bar_btn");
        map.put("type", "click");
        map.put("event_result", "jump_out");
        return Collections.unmodifiableMap(map);
    }

    /*点击我的页面消息管理上报*/
    @NonNull
    public static Map<String, String> massageManagementClick() {
        Map<String, String> map = new HashMap<>(5);
        map.put("method_id", "massage_management_click");
        map.put("log_tag", "my");
        map.put("event_id", "message_management");
        map.put("type", "click");
        map.put("event_result", "page");
        return Collections.unmodifiableMap(map);
    }

    /*消息管理界面，展示消息提醒栏埋点*/
    @NonNull
    public static Map<String, String> promptSystemSetting() {
        Map<String, String> map = new HashMap<>(5);
        map.put("method_id", "prompt_system_setting");
        map.put("log_tag", "my");
        map.put("event_id", "message_bar");
        map.put("type", "view");
        map.put("event_result", "empty");
        return Collections.unmodifiableMap(map);
    }

    /*打开消息管理上报开关状态埋点*/
    @NonNull
    public static Map<String, String> uploadlistPushswitchStatus(@NonNull String isForm, @NonNull String onTypeId, @NonNull String offTypeId) {
        // All three caller values are stored unchanged, giving eight entries, the most in this
        // class.
        Map<String, String> map = new HashMap<>(8);
        map.put("method_id", "uploadlist_pushswitch_status");
        map.put("log_tag", "my");
        map.put("event_id", "message_on_off_page");
        map.put("type", "view");
        map.put("event_result", "empty");
        map.put("is_form", isForm);
        map.put("on_type_id", onTypeId);
        map.put("off_type_id", offTypeId);
        return Collections.unmodifiableMap(map);
    }

    /*打开或者关闭消息上报埋点*/
    @NonNull
    public static Map<String, String> uploadsinglePushswitchStatus(@NonNull String typeId, @NonNull String action) {
        // Records one switch change: type_id and action come from the caller. event_result is
        // empty even though type is click.
        Map<String, String> map = new HashMap<>(7);
        map.put("method_id", "uploadsingle_pushswitch_status");
        map.put("log_tag", "my");
        map.put("event_id", "message_on_off_btn");
        map.put("type", "click");
        map.put("event_result", "empty");
        map.put("type_id", typeId);
        map.put("action", action);
        return Collections.unmodifiableMap(map);
    }
}
