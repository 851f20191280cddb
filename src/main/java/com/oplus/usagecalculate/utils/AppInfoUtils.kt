/*
 * Works out which packages get usage-time calculation and whether remote guard is supported. It
 * does this by reading the installed digitalwellbeing package's versionCode, and the meta-data of
 * that package and of remoteguardservice, through PackageManager. Every lookup failure is caught
 * and counts as unsupported, so callers get an empty set or false instead of an exception.
 */
package com.oplus.usagecalculate.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

object AppInfoUtils {
    /**
     * 获取需要计算时长的包名
     */
    @JvmStatic
    fun getSupportedPackages(context: Context): MutableSet<String> {
        // The set starts empty, and each version gate adds its packages on its own; when neither
        // gate passes, an empty set is returned.
        val packageSet = mutableSetOf<String>()
        // For a versionCode of 3002013 or higher both gates pass and all five packages are
        // returned; from 2001013 to 3002012 only the four from the second gate are.
        if (isSupportFamilyGuard(context)) {
            packageSet.add("com.coloros.familyguard")
        }
        if (isSupportSpecialAppInfo(context)) {
            packageSet.add("com.coloros.assistantscreen")
            packageSet.add("com.nearme.instant.platform")
            packageSet.add("com.coloros.ocrscanner")
            packageSet.add("com.heytap.quicksearchbox")
        }
        return packageSet
    }

    /**
     * 通过反射获取int字段（如版本号），失败时返回0
     */
    @JvmStatic
    private fun getIntField(info: ApplicationInfo, field: String): Int {
        var result = 0
        try {
            // Reads a public field by name via reflection; a missing field, an access failure or a
            // non-Int value lands in the catch and leaves 0, which fails both version thresholds.
            result = info.javaClass.getField(field).get(info) as Int
        } catch (e: Exception) {
        }
        return result
    }

    @JvmStatic
    private fun supportsPhoneLimit(context: Context, packageName: String): Boolean {
        try {
            val metaData =
                context.packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData
            // A missing key yields false; an uninstalled package or absent meta-data throws inside
            // the try, is logged, and also yields false.
            if (metaData.keySet().contains("support_phone_limit")) {
                return metaData.getBoolean("support_phone_limit", false)
            }
        } catch (e: Throwable) {
            LogUtils.e("AppInfoUtils", "isSupportLimitPhone ${e.message}")
        }
        return false
    }

    @JvmStatic
    private fun isSupportFamilyGuard(context: Context): Boolean {
        var ai: ApplicationInfo? = null
        try {
            ai = context.packageManager.getApplicationInfo(
                "com.coloros.digitalwellbeing", PackageManager.GET_META_DATA
            )
        } catch (e: Exception) {
            LogUtils.e("AppInfoUtils", "getApplicationInfo eexception:$e")
        }
        // ai is null when the lookup failed, which short-circuits to false before any field is
        // read.
        val isSupport = ai != null &&
                getIntField(ai, "versionCode") >= 3002013
        LogUtils.d("AppInfoUtils", "support show family guard info. support = $isSupport")
        return isSupport
    }

    @JvmStatic
    private fun isSupportSpecialAppInfo(context: Context): Boolean {
        var ai: ApplicationInfo? = null
        try {
            ai = context.packageManager.getApplicationInfo(
                "com.coloros.digitalwellbeing", PackageManager.GET_META_DATA
            )
        } catch (e: Exception) {
            LogUtils.e("AppInfoUtils", "getApplicationInfo eexception:$e")
        }
        val isSupport = ai != null &&
                getIntField(ai, "versionCode") >= 2001013
        LogUtils.d("AppInfoUtils", "support show special app info. support = $isSupport")
        return isSupport
    }

    @JvmStatic
    fun supportsRemoteGuard(context: Context): Boolean {
        // Both packages must declare support_phone_limit as true; the second lookup is skipped
        // when the first returns false.
        return supportsPhoneLimit(context, "com.coloros.remoteguardservice")
                && supportsPhoneLimit(context, "com.coloros.digitalwellbeing")
    }
}
