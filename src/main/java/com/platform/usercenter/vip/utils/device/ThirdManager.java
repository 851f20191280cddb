/*
 * Reports whether three device features (cloud backup, find-phone and health check) are present,
 * and opens them through ThirdActionHelper. A feature counts as supported only when its helper
 * check passes and, for find-phone and health check, a launch intent can also be built. Whether
 * find-phone is switched on is read straight from a secure system setting rather than through the
 * helper.
 */
package com.platform.usercenter.vip.utils.device;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.vip.utils.ThirdActionHelper;

public class ThirdManager {
    private static final String TAG = "ThirdManager";

    public static boolean isCloudBackupSupport(Context context) {
        if (!ThirdActionHelper.isCloudBackupExist(context)) {
            McLogUtil.w(TAG, "isCloudBackupSupport isCloudBackupExist false");
            return false;
        }
        return true;
    }

    public static boolean isCloudBackupOpen(Context context) {
        return ThirdActionHelper.isCloudBackupOpen(context);
    }

    public static void jumpCloudBackup(Context context) {
        ThirdActionHelper.jumpCloudBackup(context);
    }

    /**
     * Both conditions must hold. The jump intent is built here only to test it, and jumpFindPhone
     * builds it again.
     */
    public static boolean isFindphoneSupport(Context context) {
        if (!ThirdActionHelper.isFindPhoneExist(context)) {
            McLogUtil.w(TAG, "isSupportFindphone isFindPhoneExist false");
            return false;
        }
        Intent intent = ThirdActionHelper.getFindPhoneJumpIntent(context);
        if (intent == null) {
            McLogUtil.w(TAG, "isSupportFindphone getFindPhoneJumpIntent null");
            return false;
        }
        return true;
    }

    /**
     * Only a stored value of 1 counts as on. Any exception is logged and yields false, including a
     * missing setting, since getInt without a default throws.
     */
    public static boolean isFindphoneOpen(Context context) {
        boolean result = false;
        try {
            ContentResolver resolver = context.getContentResolver();
            if (resolver != null) {
                int findMyPhone = Settings.Secure.getInt(resolver, "findmyphone_switch");
                result = findMyPhone == 1;
            } else {
                McLogUtil.e(TAG, "contentResolver is null");
            }
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
        return result;
    }

    /**
     * A missing intent is only logged, so the call does nothing visible.
     */
    public static void jumpFindPhone(Context context) {
        Intent intent = ThirdActionHelper.getFindPhoneJumpIntent(context);
        if (intent != null) {
            context.startActivity(intent);
        } else {
            McLogUtil.w(TAG, "jumpFindPhone intent is null");
        }
    }

    public static boolean isHealthCheckSupport(Context context) {
        if (!ThirdActionHelper.isHealthCheckExist(context)) {
            McLogUtil.w(TAG, "isHealthCheckSupport isHealthCheckExist false");
            return false;
        }
        // Unlike the other checks, a null intent returns false without a log entry.
        Intent intent = ThirdActionHelper.getHealthcheckIntent(context);
        if (intent == null) {
            return false;
        }
        return true;
    }
}
