/*
 * Builds read-only tracking event maps for the message box and the per-partner service message
 * list. Every factory writes method_id, log_tag, event_id, type and event_result as constants,
 * then adds the message or partner fields its event needs. Views use type "view" with event_result
 * "empty", and clicks use "click" with "page".
 */
package com.platform.usercenter.msgcenter;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class VipMessageTrace {

    /**
     * Carries only the five constant fields, so the map is sized for 5.
     */
    @NonNull
    public static Map<String, String> alreadyReadBtn() {
        HashMap<String, String> ub = new HashMap<>(5);
        ub.put("method_id", "already_read_btn");
        ub.put("log_tag", "heytap_msgbox");
        ub.put("event_id", "already_read_btn");

        ub.put("type", "click");
        ub.put("event_result", "page");
        return Collections.unmodifiableMap(ub);
    }

    @NonNull
    public static Map<String, String> clickDetailBtn(@NonNull String msgTitle, @NonNull String partnerId, @NonNull String partnerName,
                                                     @NonNull String trackId) {
        // Nine entries go into capacity 9. The table rounds up to 16 with a threshold of 12, so it
        // never resizes.
        HashMap<String, String> ub = new HashMap<>(9);
        ub.put("method_id", "click_detail_btn");
        ub.put("log_tag", "heytap_msgbox");
        ub.put("event_id", "click_detail_btn");
        ub.put("msg_title", msgTitle);
        ub.put("partner_id", partnerId);

        ub.put("type", "click");
        ub.put("event_result", "page");
        ub.put("partner_name", partnerName);
        // The key is camel-case "trackId", unlike the snake_case keys around it; anything reading
        // these events has to use that exact spelling.
        ub.put("trackId", trackId);
        return Collections.unmodifiableMap(ub);
    }

    @NonNull
    public static Map<String, String> msgDetail(@NonNull String msgTitle, @NonNull String partnerId, @NonNull String partnerName,
                                                @NonNull String trackId) {
        HashMap<String, String> ub = new HashMap<>(9);
        ub.put("method_id", "msg_detail");
        ub.put("log_tag", "heytap_msgbox");
        // Shares event_id "msg_detail" with serviceMsgDetail; the two differ only in method_id and
        // log_tag.
        ub.put("event_id", "msg_detail");
        ub.put("msg_title", msgTitle);

        ub.put("type", "view");
        ub.put("event_result", "empty");
        ub.put("partner_id", partnerId);
        ub.put("partner_name", partnerName);
        ub.put("trackId", trackId);
        return Collections.unmodifiableMap(ub);
    }

    @NonNull
    public static Map<String, String> msgPage() {
        HashMap<String, String> ub = new HashMap<>(5);
        ub.put("method_id", "msg_page");
        ub.put("log_tag", "heytap_msgbox");
        // event_id is just "page", the same value serviceMsgList uses, while method_id keeps the
        // specific "msg_page".
        ub.put("event_id", "page");

        ub.put("type", "view");
        ub.put("event_result", "empty");
        return Collections.unmodifiableMap(ub);
    }

    @NonNull
    public static Map<String, String> msgRedpointBtn(@NonNull String msgTitle, @NonNull String partnerId, @NonNull String partnerName,
                                                     @NonNull String trackId, @NonNull String isRedpoint) {
        // Ten entries, the most of any factory here. isRedpoint is passed through as a string, so
        // the caller decides its text form.
        HashMap<String, String> ub = new HashMap<>(10);
        ub.put("method_id", "msg_redpoint_btn");
        ub.put("log_tag", "heytap_msgbox");
        // event_id "remain_msg_btn" does not repeat method_id, as most other message box events
        // do.
        ub.put("event_id", "remain_msg_btn");
        ub.put("msg_title", msgTitle);

        ub.put("type", "click");
        ub.put("event_result", "page");
        ub.put("partner_id", partnerId);
        ub.put("partner_name", partnerName);
        ub.put("trackId", trackId);
        ub.put("is_redpoint", isRedpoint);
        return Collections.unmodifiableMap(ub);
    }

    @NonNull
    public static Map<String, String> serviceAllDeleteBtn(@NonNull String partnerId, @NonNull String partnerName) {
        HashMap<String, String> ub = new HashMap<>(7);
        ub.put("method_id", "service_all_delete_btn");
        // From here on, events are logged under "service_msg_list", and event_id is a shorter name
        // than method_id, such as "all_delete_btn" here.
        ub.put("log_tag", "service_msg_list");
        ub.put("event_id", "all_delete_btn");

        ub.put("type", "click");
        ub.put("event_result", "page");
        ub.put("partner_id", partnerId);
        ub.put("partner_name", partnerName);
        return Collections.unmodifiableMap(ub);
    }

    @NonNull
    public static Map<String, String> serviceDeleteDialogBtn(@NonNull String partnerId, @NonNull String partnerName,
                                                             @NonNull String trackId) {
        // Adds trackId to the partner fields but no message title, giving eight entries.
        HashMap<String, String> ub = new HashMap<>(8);
        ub.put("method_id", "service_delete_dialog_btn");
        ub.put("log_tag", "service_msg_list");
        ub.put("event_id", "delete_dialog_btn");

        ub.put("type", "click");
        ub.put("event_result", "page");
        ub.put("partner_id", partnerId);
        ub.put("partner_name", partnerName);
        ub.put("trackId", trackId);
        return Collections.unmodifiableMap(ub);
    }

    @NonNull
    public static Map<String, String> serviceMsgDetail(@NonNull String msgTitle, @NonNull String partnerId, @NonNull String partnerName,
                                                       @NonNull String trackId) {
        HashMap<String, String> ub = new HashMap<>(9);
        ub.put("method_id", "service_msg_detail");
        ub.put("log_tag", "service_msg_list");
        ub.put("event_id", "msg_detail");

        ub.put("type", "view");
        ub.put("event_result", "empty");
        ub.put("msg_title", msgTitle);
        ub.put("partner_id", partnerId);
        ub.put("partner_name", partnerName);
        ub.put("trackId", trackId);
        return Collections.unmodifiableMap(ub);
    }

    @NonNull
    public static Map<String, String> serviceMsgDetailBtn(@NonNull String msgTitle, @NonNull String partnerId, @NonNull String partnerName,
                                                          @NonNull String trackId) {
        HashMap<String, String> ub = new HashMap<>(9);
        ub.put("method_id", "service_msg_detail_btn");
        ub.put("log_tag", "service_msg_list");
        ub.put("event_id", "msg_detail_btn");

        ub.put("type", "click");
        ub.put("event_result", "page");
        ub.put("msg_title", msgTitle);
        ub.put("partner_id", partnerId);
        ub.put("partner_name", partnerName);
        ub.put("trackId", trackId);
        return Collections.unmodifiableMap(ub);
    }

    @NonNull
    public static Map<String, String> serviceMsgDetailDelete(@NonNull String msgTitle, @NonNull String partnerId,
                                                             @NonNull String partnerName, @NonNull String trackId) {
        // Same fields as serviceMsgDetailBtn; only method_id and event_id "msg_delete" differ.
        HashMap<String, String> ub = new HashMap<>(9);
        ub.put("method_id", "service_msg_detail_delete");
        ub.put("log_tag", "service_msg_list");
        ub.put("event_id", "msg_delete");

        ub.put("type", "click");
        ub.put("event_result", "page");
        ub.put("msg_title", msgTitle);
        ub.put("partner_id", partnerId);
        ub.put("partner_name", partnerName);
        ub.put("trackId", trackId);
        return Collections.unmodifiableMap(ub);
    }

    @NonNull
    public static Map<String, String> serviceMsgList(@NonNull String partnerId, @NonNull String partnerName) {
        HashMap<String, String> ub = new HashMap<>(7);
        ub.put("method_id", "service_msg_list");
        ub.put("log_tag", "service_msg_list");
        // event_id "page" with log_tag "service_msg_list" marks the list view, much as msgPage
        // does under "heytap_msgbox".
        ub.put("event_id", "page");

        ub.put("type", "view");
        ub.put("event_result", "empty");
        ub.put("partner_id", partnerId);
        ub.put("partner_name", partnerName);
        return Collections.unmodifiableMap(ub);
    }

    /**
     * Private, so the class serves only as a holder of static factories.
     */
    private VipMessageTrace() {
    }
}
