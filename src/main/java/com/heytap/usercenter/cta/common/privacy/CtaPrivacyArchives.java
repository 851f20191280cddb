package com.heytap.usercenter.cta.common.privacy;

import android.net.Uri;
import android.text.TextUtils;

import com.platform.usercenter.configcenter.UcConfigManager;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.storage.McSPreferenceCommonHelper;

import java.util.Collections;
import java.util.Map;

/**
 * Remembers the versions of the privacy policy and the user agreement that the user agreed to
 * (from the cloud config), so that a changed version can ask for consent again (the "alter" CTA).
 */
public class CtaPrivacyArchives {
    private static final String KEY_ARCHIVE_PREFIX = "cta_archived_";
    /** The config keys whose values make up the agreed documents. */
    private static final String[] ARCHIVED_KEYS = {"privacyPolicyVersion", "userAgreementVersion",
            CtaPrivacyLinkGenerator.CTA_PRIVACY_POLICY_TERM_URL_KEY};

    /** The privacy policy link shown now. */
    public String getPrivacyPolicyUrl() {
        return CtaPrivacyLinkGenerator.getPrivacyPolicyTerm();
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

    /** Stores the versions in the config now as the agreed ones. */
    public void storePrivacys() {
        for (String key : ARCHIVED_KEYS) {
            store(key, UcConfigManager.getInstance().getValue(key, "", String.class));
        }
    }

    /**
     * True when the cloud config names a version other than the one stored at the last consent.
     * A version seen while none is stored yet counts as the agreed one.
     */
    public boolean checkCtaPrivacyIsAlter(Map<String, ?> config) {
        if (config == null) {
            return false;
        }
        boolean isAlter = false;
        for (String key : ARCHIVED_KEYS) {
            Object configured = config.get(key);
            if (!(configured instanceof String) || TextUtils.isEmpty((String) configured)) {
                continue;
            }
            String stored = McSPreferenceCommonHelper.getString(McBaseApp.getContext(), KEY_ARCHIVE_PREFIX + key, "");
            if (TextUtils.isEmpty(stored)) {
                store(key, (String) configured);
            } else if (!stored.equals(configured)) {
                isAlter = true;
            }
        }
        return isAlter;
    }

    private static void store(String key, String value) {
        McSPreferenceCommonHelper.setString(McBaseApp.getContext(), KEY_ARCHIVE_PREFIX + key, value == null ? "" : value);
    }
}
