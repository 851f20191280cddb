package com.heytap.usercenter.cta.common.privacy;

import android.net.Uri;
import android.text.TextUtils;

import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.storage.McSPreferenceCommonHelper;

import java.util.Collections;
import java.util.Map;

/**
 * Remembers the privacy policy the user agreed to, so that a changed policy in the cloud config
 * can ask for consent again (the "alter" CTA).
 */
public class CtaPrivacyArchives {
    private static final String KEY_STORED_PRIVACY_PATH = "cta_stored_privacy_policy_path";

    /** The privacy policy link shown now. */
    public String getPrivacyPolicyUrl() {
        return CtaPrivacyLinkGenerator.INSTANCE.getPrivacyPolicyTerm();
    }

    /** The path part of a link, "" when it has none. */
    public static String getPath(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String path = Uri.parse(url).getPath();
        return path == null ? "" : path;
    }

    /**
     * Older policy paths paired with the paths that replaced them, whose consent carries over.
     * None are known to this build.
     */
    public static Map<String, String> getCompatProtocolLinkMap() {
        return Collections.emptyMap();
    }

    /** Stores the policy agreed to now. */
    public void storePrivacys() {
        McSPreferenceCommonHelper.setString(McBaseApp.getContext(), KEY_STORED_PRIVACY_PATH,
                getPath(getPrivacyPolicyUrl()));
    }

    /**
     * True when the cloud config names a privacy policy other than the one stored at the last
     * consent.
     */
    public boolean checkCtaPrivacyIsAlter(Map<String, ?> config) {
        if (config == null) {
            return false;
        }
        Object configured = config.get(CtaPrivacyLinkGenerator.CTA_PRIVACY_POLICY_TERM_URL_KEY);
        if (!(configured instanceof String) || TextUtils.isEmpty((String) configured)) {
            return false;
        }
        String stored = McSPreferenceCommonHelper.getString(McBaseApp.getContext(), KEY_STORED_PRIVACY_PATH, "");
        return !TextUtils.isEmpty(stored) && !stored.equals(getPath((String) configured));
    }
}
