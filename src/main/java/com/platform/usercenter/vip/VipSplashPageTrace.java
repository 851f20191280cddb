/*
 * Builds tracking maps for the launch screen and two related events; each call fills a new HashMap
 * with fixed keys plus caller values and returns it read-only. The three launch_screen events
 * share the link, message_id and is_default keys and differ in trackId, type and event_result.
 * launcherBury and securityCard use other log tags.
 */
package com.platform.usercenter.vip;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * splash_page
 */
public class VipSplashPageTrace {


    /**
     * Launch-screen click, the only one of the three launch_screen events that carries both
     * trackId and event_result page.
     */
    @NonNull
    public static Map<String, String> click(@NonNull String trackId, @NonNull String link, @NonNull String messageId, @NonNull String isDefault) {
        Map<String, String> stringMap = new HashMap<>(8);
        stringMap.put("log_tag", "launch_screen");
        stringMap.put("event_id", "click");
        stringMap.put("type", "click");
        stringMap.put("trackId", trackId);
        stringMap.put("link", link);
        stringMap.put("message_id", messageId);
        stringMap.put("is_default", isDefault);
        stringMap.put("event_result", "page");
        return Collections.unmodifiableMap(stringMap);
    }

    /**
     * Skip click with the same keys as click except trackId, so a skip record cannot be tied to a
     * tracking id.
     */
    @NonNull
    public static Map<String, String> skip(@NonNull String link, @NonNull String messageId, @NonNull String isDefault) {
        Map<String, String> stringMap = new HashMap<>(7);
        stringMap.put("log_tag", "launch_screen");
        stringMap.put("event_id", "skip");
        stringMap.put("type", "click");
        stringMap.put("event_result", "page");
        stringMap.put("link", link);
        stringMap.put("message_id", messageId);
        stringMap.put("is_default", isDefault);
        return Collections.unmodifiableMap(stringMap);
    }

    /**
     * View event that writes type view but, unlike click and skip, writes no event_result key.
     */
    @NonNull
    public static Map<String, String> page(@NonNull String trackId, @NonNull String link, @NonNull String messageId, @NonNull String isDefault) {
        Map<String, String> stringMap = new HashMap<>(7);
        stringMap.put("log_tag", "launch_screen");
        stringMap.put("event_id", "page");
        stringMap.put("type", "view");
        stringMap.put("trackId", trackId);
        stringMap.put("link", link);
        stringMap.put("message_id", messageId);
        stringMap.put("is_default", isDefault);
        return Collections.unmodifiableMap(stringMap);
    }

    /**
     * Stores the token as given under token, with fixed log_tag and event_id strings.
     */
    @NonNull
    public static Map<String, String> launcherBury(@NonNull String token) {
        Map<String, String> stringMap = new HashMap<>(4);
        stringMap.put("method_id", "launcher_bury");
        stringMap.put("log_tag", "100");
        stringMap.put("event_id", "100201");
        stringMap.put("token", token);
        return Collections.unmodifiableMap(stringMap);
    }

    /**
     * The event_id comes entirely from the caller, so the map holds only three entries.
     */
    @NonNull
    public static Map<String, String> securityCard(@NonNull String eventId) {
        Map<String, String> stringMap = new HashMap<>(3);
        stringMap.put("method_id", "security_card");
        stringMap.put("log_tag", "member_promotions");
        stringMap.put("event_id", eventId);
        return Collections.unmodifiableMap(stringMap);
    }

    private VipSplashPageTrace(){}

}
