/*
 * Builds the key-value maps for three local push tracking events: a request, a view and a click.
 * All three are tagged "local_push" and sent on "dcs_channel", and each is returned read-only.
 */
package com.platform.usercenter.msgcenter;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DropRemindTrace {

    @NonNull
    public static Map<String, String> phoneDropGet() {
        // Initial capacity 5 matches the five entries. A HashMap sized 5 gets a table of 8 with a
        // resize threshold of 6, so it never rehashes.
        HashMap<String, String> ub = new HashMap<>(5);
        ub.put("log_tag", "local_push");
        ub.put("event_id", "phone_drop_get");

        ub.put("type", "request");
        ub.put("event_result", "empty");
        ub.put("channel", "dcs_channel");
        // A caller that tries to add fields to the returned map gets
        // UnsupportedOperationException.
        return Collections.unmodifiableMap(ub);
    }

    @NonNull
    public static Map<String, String> phoneDropNotice(@NonNull String wordId) {
        HashMap<String, String> ub = new HashMap<>(6);
        ub.put("log_tag", "local_push");
        ub.put("event_id", "phone_drop_notice");

        ub.put("type", "view");
        ub.put("event_result", "empty");
        // word_id is the only caller-supplied value; the notice event and its click event carry
        // the same key.
        ub.put("word_id", wordId);
        ub.put("channel", "dcs_channel");
        return Collections.unmodifiableMap(ub);
    }

    @NonNull
    public static Map<String, String> phoneDropNoticeClick(@NonNull String wordId) {
        HashMap<String, String> ub = new HashMap<>(6);
        ub.put("log_tag", "local_push");
        ub.put("event_id", "phone_drop_notice_click");

        ub.put("type", "click");
        ub.put("event_result", "jump_out");
        ub.put("word_id", wordId);
        ub.put("channel", "dcs_channel");
        return Collections.unmodifiableMap(ub);
    }

    /**
     * Private, so the class is used only through its static methods.
     */
    private DropRemindTrace() {
    }
}
