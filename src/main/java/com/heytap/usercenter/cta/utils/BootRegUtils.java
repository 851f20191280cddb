/*
 * Reads and resets the integer system setting behind the boot-registration CTA status, with 1, 0
 * and -1 as the defined codes. Both methods reach it through SettingsHelper.IntSetting and the
 * context's ContentResolver, and any exception is logged as a warning instead of being thrown.
 */
package com.heytap.usercenter.cta.utils;

import android.content.Context;

import com.platform.usercenter.mctools.log.McLogUtil;

import settings.SettingsHelper;

public class BootRegUtils {
    private static final String KEY_BOOT_REG_CTA = "oplus_uc_member";
    private static final String TAG = "BootRegUtils";
    public static final int RESULT_BOOT_CTA_PASS = 1;
    public static final int RESULT_BOOT_CTA_NO = 0;
    public static final int RESULT_BOOT_CTA_NO_INIT = -1;

    /**
     * 获取开机注册CTA状态
     *
     * @param context 上下文Context
     */
    public static int getBootCtaStatus(Context context) {
        int bootValue = RESULT_BOOT_CTA_NO_INIT;
        try {
            // The default -1 covers a missing key. If the read throws, bootValue keeps its initial
            // -1, so a failure looks the same as an unset key.
            bootValue = SettingsHelper.IntSetting.get(context.getContentResolver(),
                    KEY_BOOT_REG_CTA,
                    RESULT_BOOT_CTA_NO_INIT);
            McLogUtil.e(TAG, "MemberBootReg cta init bootValue:" + bootValue);
        } catch (Exception e) {
            McLogUtil.w(TAG, e.getMessage());
        }

        return bootValue;
    }

    /**
     * 重置开机注册CTA状态
     *
     * @param context 上下文Context
     */
    public static void resetBootCta(Context context) {
        try {
            // This writes -1 rather than removing the key, so a later getBootCtaStatus reads it
            // back as RESULT_BOOT_CTA_NO_INIT.
            SettingsHelper.IntSetting.put(context.getContentResolver(),
                    KEY_BOOT_REG_CTA,
                    RESULT_BOOT_CTA_NO_INIT);
        } catch (Exception e) {
            McLogUtil.w(TAG, e.getMessage());
        }
    }
}
