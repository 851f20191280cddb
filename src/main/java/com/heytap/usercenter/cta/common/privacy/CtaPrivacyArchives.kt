package com.heytap.usercenter.cta.common.privacy

import android.net.Uri
import android.text.TextUtils
import com.platform.usercenter.configcenter.UcConfigManager
import com.platform.usercenter.mctools.McBaseApp
import com.platform.usercenter.mctools.storage.McSPreferenceCommonHelper

/**
 * Remembers the versions of the privacy policy and the user agreement that the user agreed to
 * (from the cloud config), so that a changed version can ask for consent again (the "alter" CTA).
 */
class CtaPrivacyArchives {

    /** The privacy policy link shown now. */
    val privacyPolicyUrl: String
        get() = CtaPrivacyLinkGenerator.getPrivacyPolicyTerm()

    /** Stores the versions in the config now as the agreed ones. */
    fun storePrivacys() {
        for (key in ARCHIVED_KEYS) {
            store(key, UcConfigManager.getInstance().getValue(key, "", String::class.java))
        }
    }

    /**
     * True when the cloud config names a version other than the one stored at the last consent.
     * A version seen while none is stored yet counts as the agreed one.
     */
    fun checkCtaPrivacyIsAlter(config: Map<String, *>?): Boolean {
        if (config == null) {
            return false
        }
        var isAlter = false
        for (key in ARCHIVED_KEYS) {
            val configured = config[key]
            if (configured !is String || TextUtils.isEmpty(configured)) {
                continue
            }
            val stored = McSPreferenceCommonHelper.getString(McBaseApp.getContext(), KEY_ARCHIVE_PREFIX + key, "")
            if (TextUtils.isEmpty(stored)) {
                store(key, configured)
            } else if (stored != configured) {
                isAlter = true
            }
        }
        return isAlter
    }

    companion object {
        private const val KEY_ARCHIVE_PREFIX = "cta_archived_"

        /** The config keys whose values make up the agreed documents. */
        private val ARCHIVED_KEYS = arrayOf(
            "privacyPolicyVersion", "userAgreementVersion",
            CtaPrivacyLinkGenerator.CTA_PRIVACY_POLICY_TERM_URL_KEY
        )

        /** The path part of a link, "" when it has none. */
        @JvmStatic
        fun getPath(url: String?): String {
            if (TextUtils.isEmpty(url)) {
                return ""
            }
            return Uri.parse(url).path ?: ""
        }

        /**
         * Older policy paths paired with the paths that replaced them, whose consent carries over.
         * None are known to this build.
         */
        @JvmStatic
        fun getCompatProtocolLinkMap(): Map<String, String> = emptyMap()

        private fun store(key: String, value: String?) {
            McSPreferenceCommonHelper.setString(McBaseApp.getContext(), KEY_ARCHIVE_PREFIX + key, value ?: "")
        }
    }
}
