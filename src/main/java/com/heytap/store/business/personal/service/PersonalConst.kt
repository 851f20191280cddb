/*
 * Holds string keys for privacy-policy agreement and renewal flags, plus event type names for
 * agree, renew and recall.
 */
package com.heytap.store.business.personal.service

object PersonalConst {

    const val SP_PRIVACY_POLICY_AGREE = "privacy_policy_agree"

    const val SP_PRIVACY_POLICY_RENEW = "privacy_policy_renew"

    const val EVENT_TYPE_AGREE = "EVENT_TYPE_AGREE"

    const val EVENT_TYPE_RENEW = "EVENT_TYPE_RENEW"

    const val EVENT_TYPE_RECALL = "EVENT_TYPE_RECALL"

}
