/*
 * Builds tracking maps for the main page's tabs, its red-point badges and the service tab. Each
 * static method returns a new read-only map, and nothing is shared between calls. Four of the five
 * builders carry page_type where the home page builders use event_result, and redPoint carries
 * neither.
 */
package com.platform.usercenter.vip;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class VipMainPageTrace {

    private VipMainPageTrace() {
    }

    /*tab红点曝光上报*/
    @NonNull
    public static Map<String, String> tabRedPointPage(@NonNull String tabId) {
        Map<String, String> map = new HashMap<>(5);
        map.put("log_tag", "index");
        map.put("event_id", "tab_red_point_page");
        map.put("page_type", "empty");
        map.put("type", "view");
        map.put("tab_id", tabId);
        return Collections.unmodifiableMap(map);
    }

    /*点击tab上报*/
    @NonNull
    public static Map<String, String> tabClick(@NonNull String tabId, @NonNull String redPoint) {
        // type is click_btn here, not the plain click used elsewhere. red_point comes from the
        // caller, as in msgboxBtn.
        Map<String, String> map = new HashMap<>(7);
        map.put("method_id", "tab_click");
        map.put("log_tag", "index");
        map.put("event_id", "tab_click");
        map.put("tab_id", tabId);
        map.put("page_type", "page");
        map.put("type", "click_btn");
        map.put("red_point", redPoint);
        return Collections.unmodifiableMap(map);
    }

    /*页面运营配置小红点 节点埋点*/
    @NonNull
    public static Map<String, String> redPoint(@NonNull String redPointId, @NonNull String eventId, @NonNull String isRedpoint, @NonNull String text, @NonNull String type, @NonNull String nodeId) {
        // Every value but method_id and log_tag comes from the caller, including event_id and
        // type. The keys redpointid and nodeid have no underscores, unlike is_redpoint beside
        // them. A map key is looked up by its exact string, so renaming one changes what reaches
        // the receiver.
        Map<String, String> map = new HashMap<>(8);
        map.put("redpointid", redPointId);
        map.put("method_id", "red_point");
        map.put("log_tag", "red_point_system");
        map.put("event_id", eventId);
        map.put("is_redpoint", isRedpoint);
        map.put("text", text);
        map.put("type", type);
        map.put("nodeid", nodeId);
        return Collections.unmodifiableMap(map);
    }

    /*客服tab点击上报*/
    @NonNull
    public static Map<String, String> serviceTabClick() {
        // event_id here is click_tab, while tabClick uses tab_click; both carry page_type page.
        Map<String, String> map = new HashMap<>(4);
        map.put("method_id", "service_tab_click");
        map.put("log_tag", "service");
        map.put("event_id", "click_tab");
        map.put("page_type", "page");
        return Collections.unmodifiableMap(map);
    }

    /*进入客服tab上报*/
    @NonNull
    public static Map<String, String> serviceTabPage() {
        Map<String, String> map = new HashMap<>(4);
        map.put("method_id", "service_tab_page");
        map.put("log_tag", "service");
        map.put("event_id", "page");
        map.put("page_type", "empty");
        return Collections.unmodifiableMap(map);
    }
}
