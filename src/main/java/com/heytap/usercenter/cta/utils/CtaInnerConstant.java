/*
 * Shared key strings and status codes for the CTA code. The three integer model and status codes
 * are deprecated.
 */
package com.heytap.usercenter.cta.utils;

/**
 * CTA内部使用的常量标识
 */
public class CtaInnerConstant {
    /**
     * 首次进入应用时间的 key
     */
    public static final String CTA_FIRST_INIT_TIME_KEY = "cta_first_init_time";

    /**
     * Only key strings are defined here. No code in this class reads or writes the values stored
     * under them.
     */
    public static final String ALTER_CTA_KEY = "alter_cta_v2";

    public static final String ALTER_CTA_DISAGREE_KEY = "alter_cta_disagree";

    /**
     * CTA配置项-是否有更新
     */
    public static final String CTA_UPDATE_SWITCH_KEY = "ctaUpdateSwitch";

    /**
     * CTA配置项-是否显示
     */
    public static final String CTA_STATUS_KEY = "privacy_startup_tip_nomore2_v2";

    /**
     * 是否基础模式的Model Key
     */
    public static final String CTA_FUNCTION_MODEL_KEY = "status_cta_v2";

    /**
     * 隐私保护 Key
     */
    public static final String CTA_PRIVACY_STATUS_KEY = "cta_startup_tip_nomore";

    /**
     * 全功能运行
     */
    @Deprecated
    public static final int CTA_FULL_MODEL = 1;

    /**
     * 基础功能运行
     */
    @Deprecated
    public static final int CTA_BASE_MODEL = 2;

    /**
     * CTA 拒绝
     */
    @Deprecated
    public static final int CTA_STATUS_NOT_PASS = 0;

}
