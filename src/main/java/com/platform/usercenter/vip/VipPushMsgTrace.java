/*
 * Builds two tracking-event maps for push messages, each a new read-only map of fixed keys plus
 * caller values, with no shared state.
 */
package com.platform.usercenter.vip;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 推送消息
 */
public class VipPushMsgTrace {


    /**
     * Records a page visit. source_page_id is always the constant "0", and the title goes under
     * the key K_PAGE_TITLE exactly as spelled.
     */
    @NonNull
    public static Map<String, String> pageVisit(@NonNull String pageId, @NonNull String pageClassName, @NonNull String pageTitle) {
        Map<String, String> map = new HashMap<>(7);
        map.put("method_id", "page_visit");
        map.put("log_tag", "100");
        map.put("event_id", "100001");
        map.put("page_id", pageId);
        map.put("source_page_id", "0");
        map.put("page_class_name", pageClassName);
        map.put("K_PAGE_TITLE", pageTitle);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Stores the caller's error text under error, with a fixed event id and log tag.
     */
    @NonNull
    public static Map<String, String> userReadMsg(@NonNull String error) {
        Map<String, String> map = new HashMap<>(4);
        map.put("method_id", "user_read_msg");
        map.put("error", error);
        map.put("event_id", "51002");
        map.put("log_tag", "vip_push_msg");
        return Collections.unmodifiableMap(map);
    }


    private VipPushMsgTrace() {
    }
}
