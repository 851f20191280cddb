/*
 * Shared CTA constants: status event names, integer codes for agreement content types, the app key
 * and secret used to sign document requests, and key names for cached privacy content.
 */
package com.heytap.usercenter.cta.common.utils;

/**
 * Cta通用常量类
 */
public class CtaCommonConstant {

    /**
     * cta状态事件
     */
    public static final String CTA_STATUS_EVENT = "cta_status_event";
    public static final String CTA_STATUS_EVENT_V2 = "cta_status_event_v2";

    /**
     * 协议内容类型
     */
    public static final int TYPE_USER_TERM = 1;
    public static final int TYPE_PRIVACY_TERM = 2;
    public static final int TYPE_CREDIT_MARKET_PRIVACY_TERM = 3;
    public static final int TYPE_PRIVACY_ACCOUNT_TERM = 4;

    /**
     * 调用服务协议接口的固定秘钥
     */
    public static final String CTA_APP_KEY = "YOUR_CTA_APP_KEY";
    /**
     * CTA_APPSERCET is appended as "key=" to the signing string in UserAgreementParam, and
     * CTA_APP_KEY is that class's default appKey.
     */
    public static final String CTA_APPSERCET = "YOUR_CTA_APP_SECRET";

    /**
     * CTA协议相关缓存的key
     */
    public static final String CTA_PRIVACY_POLICY_KEY = "cta_privacy_policy";
    /**
     * These are cache key names only; the document repository instead builds its keys from the
     * CTA_COMMON_SERVER_ prefix and the type.
     */
    public static final String CTA_PRIVACY_POLICY_SUMMARY_KEY = "cta_privacy_policy_summary";
    public static final String CTA_CREDIT_PRIVACY_KEY = "cta_credit_privacy";
    public static final String CTA_ACCOUNT_PRIVACY_KEY = "cta_account_privacy";
    public static final String CTA_ACCOUNT_ID_SET_KEY = "cta_account_id_set";
    public static final String CTA_PERSONAL_INFO_LIST_PRIVACY_KEY = "cta_personal_info_list_privacy";
    public static final String CTA_THIRD_INFO_LIST_PRIVACY_KEY = "cta_third_info_list_privacy";
    public static final String CTA_APP_PERMISSION_AND_USE_PRIVACY_KEY = "cta_permission_and_use_privacy";
}
