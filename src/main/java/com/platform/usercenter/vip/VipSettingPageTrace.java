/*
 * Builds the tracking map for the revoke_cta click on the settings page, as a new read-only map on
 * each call.
 */
package com.platform.usercenter.vip;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class VipSettingPageTrace {


    /**
     * The method_id is revoke_cta while the event_id is cancel_cta_btn, so the two keys carry
     * different names. ctaStatus is stored as given.
     */
    @NonNull
    public static Map<String, String> revokeCta(@NonNull String ctaStatus) {
        Map<String, String> stringMap = new HashMap<>(7);
        stringMap.put("method_id", "revoke_cta");
        stringMap.put("log_tag", "my");
        stringMap.put("event_id", "cancel_cta_btn");
        stringMap.put("type", "click");
        stringMap.put("event_result", "page");
        stringMap.put("page_mode", "native_page");
        stringMap.put("cta_status", ctaStatus);
        return Collections.unmodifiableMap(stringMap);
    }


    private VipSettingPageTrace() {

    }

}
