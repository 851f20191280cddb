/*
 * Builds the key-value maps that describe tracking events on the "my" page, with one static
 * factory per event. Each method fills a new HashMap with fixed keys, adds the caller's arguments
 * under their own keys, and returns a read-only wrapper. No state is kept between calls and no
 * call order is needed, so two calls with the same arguments give equal but separate maps.
 */
package com.platform.usercenter.vip;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 埋点
 */
public class VipMinePageTrace {


    @NonNull
    public static Map<String, String> banner(@NonNull String trackId, @NonNull String bannerId, @NonNull String index, @NonNull String jumpUrl) {
        Map<String, String> stringMap = new HashMap<>(10);
        stringMap.put("method_id", "banner");
        stringMap.put("log_tag", "my");
        stringMap.put("event_id", "banner");
        stringMap.put("event_result", "empty");
        stringMap.put("page_mode", "native_page");
        stringMap.put("type", "view");
        stringMap.put("trackId", trackId);
        stringMap.put("banner_id", bannerId);
        stringMap.put("index", index);
        stringMap.put("jump_url", jumpUrl);
        // Calling put or remove on the returned map throws UnsupportedOperationException, and no
        // caller can reach the inner HashMap, so the contents cannot change after return.
        return Collections.unmodifiableMap(stringMap);
    }

    /**
     * Click counterpart of banner with the same four argument keys. It differs only in the name
     * banner_clk, event_result page instead of empty, and type click instead of view.
     */
    @NonNull
    public static Map<String, String> bannerClk(@NonNull String trackId, @NonNull String bannerId, @NonNull String index, @NonNull String jumpUrl) {
        Map<String, String> stringMap = new HashMap<>(10);
        stringMap.put("method_id", "banner_clk");
        stringMap.put("log_tag", "my");
        stringMap.put("event_id", "banner_clk");
        stringMap.put("event_result", "page");
        stringMap.put("page_mode", "native_page");
        stringMap.put("type", "click");
        stringMap.put("trackId", trackId);
        stringMap.put("banner_id", bannerId);
        stringMap.put("index", index);
        stringMap.put("jump_url", jumpUrl);
        return Collections.unmodifiableMap(stringMap);
    }

    /**
     * Three-argument overload, chosen over the two-argument commomService by argument count. All
     * parameters are Strings, so swapping content, cardId or cardName still compiles but stores
     * values under the wrong keys.
     */
    @NonNull
    public static Map<String, String> commomService(@NonNull String content, @NonNull String cardId, @NonNull String cardName) {
        Map<String, String> stringMap = new HashMap<>(9);
        stringMap.put("method_id", "commom_service");
        stringMap.put("log_tag", "my");
        stringMap.put("event_id", "commom_service");
        stringMap.put("event_result", "empty");
        stringMap.put("page_mode", "native_page");
        stringMap.put("type", "view");
        stringMap.put("content", content);
        stringMap.put("card_id", cardId);
        stringMap.put("card_name", cardName);
        return Collections.unmodifiableMap(stringMap);
    }

    /**
     * Click form of the three-argument commomService with the same argument keys and type click.
     * Its event_result stays empty, while the other click events in this class use page or
     * jump_out.
     */
    @NonNull
    public static Map<String, String> commomServiceBtn(@NonNull String content, @NonNull String cardId, @NonNull String cardName) {
        Map<String, String> stringMap = new HashMap<>(9);
        stringMap.put("method_id", "commom_service_btn");
        stringMap.put("log_tag", "my");
        stringMap.put("event_id", "commom_service_btn");
        stringMap.put("event_result", "empty");
        stringMap.put("page_mode", "native_page");
        stringMap.put("type", "click");
        stringMap.put("content", content);
        stringMap.put("card_id", cardId);
        stringMap.put("card_name", cardName);
        return Collections.unmodifiableMap(stringMap);
    }

    /**
     * Shares event_id commom_service with the card overload but writes no method_id or page_mode
     * and stores page_which instead of card fields, so the two overloads produce different key
     * sets.
     */
    @NonNull
    public static Map<String, String> commomService(@NonNull String pageWhich, @NonNull String content) {
        Map<String, String> stringMap = new HashMap<>(6);
        stringMap.put("log_tag", "my");
        stringMap.put("event_id", "commom_service");
        stringMap.put("event_result", "empty");
        stringMap.put("page_which", pageWhich);
        stringMap.put("content", content);
        stringMap.put("type", "view");
        return Collections.unmodifiableMap(stringMap);
    }

    /**
     * Click event whose event_result is jump_out, the only use of that value in this class.
     */
    @NonNull
    public static Map<String, String> ocloudCardBtn(@NonNull String spaceText, @NonNull String moduleId) {
        Map<String, String> stringMap = new HashMap<>(8);
        stringMap.put("method_id", "ocloud_card_btn");
        stringMap.put("log_tag", "my");
        stringMap.put("event_id", "ocloud_card_btn");
        stringMap.put("event_result", "jump_out");
        stringMap.put("page_mode", "native_page");
        stringMap.put("type", "click");
        stringMap.put("space_text", spaceText);
        stringMap.put("module_id", moduleId);
        return Collections.unmodifiableMap(stringMap);
    }

    /**
     * View event for the same card as ocloudCardBtn, carrying only the space text.
     */
    @NonNull
    public static Map<String, String> ocloudCard(@NonNull String spaceText) {
        Map<String, String> stringMap = new HashMap<>(7);
        stringMap.put("method_id", "ocloud_card");
        stringMap.put("log_tag", "my");
        stringMap.put("event_id", "ocloud_card");
        stringMap.put("event_result", "empty");
        stringMap.put("page_mode", "native_page");
        stringMap.put("type", "view");
        stringMap.put("space_text", spaceText);
        return Collections.unmodifiableMap(stringMap);
    }

    /**
     * Arguments come in the order trackId, jumpUrl, bannerId, which differs from banner and
     * bannerClk, where the banner id comes second.
     */
    @NonNull
    public static Map<String, String> rightIcon(@NonNull String trackId, @NonNull String jumpUrl, @NonNull String bannerId) {
        Map<String, String> stringMap = new HashMap<>(9);
        stringMap.put("method_id", "right_icon");
        stringMap.put("log_tag", "my");
        stringMap.put("event_id", "right_icon");
        stringMap.put("event_result", "page");
        stringMap.put("page_mode", "native_page");
        stringMap.put("type", "click");
        stringMap.put("trackId", trackId);
        stringMap.put("jump_url", jumpUrl);
        stringMap.put("banner_id", bannerId);
        return Collections.unmodifiableMap(stringMap);
    }

    @NonNull
    public static Map<String, String> signBtn(@NonNull String trackId, @NonNull String jumpUrl) {
        Map<String, String> stringMap = new HashMap<>(8);
        stringMap.put("method_id", "sign_btn");
        stringMap.put("log_tag", "my");
        stringMap.put("event_id", "sign_btn");
        stringMap.put("event_result", "page");
        stringMap.put("page_mode", "native_page");
        stringMap.put("type", "click");
        stringMap.put("trackId", trackId);
        stringMap.put("jump_url", jumpUrl);
        return Collections.unmodifiableMap(stringMap);
    }


    /**
     * Takes no arguments and writes no method_id, so the map has five entries; page_mode is
     * native_dialog rather than native_page.
     */
    @NonNull
    public static Map<String, String> earnCreditsBtn() {
        Map<String, String> stringMap = new HashMap<>(5);
        stringMap.put("log_tag", "my");
        stringMap.put("event_id", "earn_credits_btn");
        stringMap.put("event_result", "page");
        stringMap.put("page_mode", "native_dialog");
        stringMap.put("type", "click");
        return Collections.unmodifiableMap(stringMap);
    }

    /**
     * The event id comes from the caller while method_id stays fixed, so one method_id covers many
     * event ids. The map has no type or page_mode key.
     */
    @NonNull
    public static Map<String, String> myOldClickMap(@NonNull String event) {
        Map<String, String> stringMap = new HashMap<>(4);
        stringMap.put("method_id", "my_old_click_map");
        stringMap.put("log_tag", "my");
        stringMap.put("event_id", event);
        stringMap.put("event_result", "page");
        return Collections.unmodifiableMap(stringMap);
    }

    /**
     * Generic view event: the caller's event string becomes event_id, content is stored beside it,
     * and no page_mode is written.
     */
    @NonNull
    public static Map<String, String> myShowMap(@NonNull String event, @NonNull String content) {
        Map<String, String> stringMap = new HashMap<>(6);
        stringMap.put("method_id", "my_show_map");
        stringMap.put("log_tag", "my");
        stringMap.put("event_id", event);
        stringMap.put("event_result", "empty");
        stringMap.put("content", content);
        stringMap.put("type", "view");
        return Collections.unmodifiableMap(stringMap);
    }

    /**
     * Click counterpart of myShowMap that also records a tracking id, with event_result page.
     */
    @NonNull
    public static Map<String, String> myClickMap(@NonNull String event, @NonNull String trackId, @NonNull String content) {
        Map<String, String> stringMap = new HashMap<>(7);
        stringMap.put("method_id", "my_click_map");
        stringMap.put("log_tag", "my");
        stringMap.put("event_id", event);
        stringMap.put("event_result", "page");
        stringMap.put("trackId", trackId);
        stringMap.put("content", content);
        stringMap.put("type", "click");
        return Collections.unmodifiableMap(stringMap);
    }


    @NonNull
    public static Map<String, String> userId(@NonNull String content) {
        Map<String, String> stringMap = new HashMap<>(7);
        stringMap.put("method_id", "user_id");
        stringMap.put("log_tag", "my");
        stringMap.put("event_id", "user_id");
        stringMap.put("event_result", "empty");
        stringMap.put("page_mode", "native_page");
        stringMap.put("type", "view");
        stringMap.put("content", content);
        return Collections.unmodifiableMap(stringMap);
    }


    /**
     * Dialog view event with no method_id or type key; isNormal is a String stored unchanged, so
     * the caller decides its text form.
     */
    @NonNull
    public static Map<String, String> myPromotionDialog(@NonNull String isNormal, @NonNull String trackId, @NonNull String messageId, @NonNull String text) {
        Map<String, String> stringMap = new HashMap<>(8);
        stringMap.put("log_tag", "my");
        stringMap.put("event_id", "my_promotion_dialog");
        stringMap.put("event_result", "empty");
        stringMap.put("page_mode", "native_dialog");
        stringMap.put("is_normal", isNormal);
        stringMap.put("trackId", trackId);
        stringMap.put("message_id", messageId);
        stringMap.put("text", text);
        return Collections.unmodifiableMap(stringMap);
    }


    /**
     * The private constructor stops the class from being instantiated, since every member is
     * static.
     */
    private VipMinePageTrace() {
    }
}
