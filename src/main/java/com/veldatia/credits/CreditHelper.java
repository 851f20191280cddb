/*
 * Answers environment questions for the credits module: whether the installed UC package supports
 * the store, and whether the host app is itself the UC package. The UC check runs once and is
 * cached in a static Boolean, which getCreditSource reuses to pick its source tag.
 */
package com.veldatia.credits;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.platform.usercenter.mctools.McApkInfoHelper;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.os.McRuntimeEnvironment;

public class CreditHelper {

    /**
     * Null until the first isUcPackage call, then holds that answer for the rest of the process.
     */
    public static Boolean isUcPackage;

    /**
     * 根据版本号和 meta-data 判断是否支持商店
     */
    public static boolean isSupportHeytapStore(Context context) {
        // No UC package info means no store support.
        PackageInfo packageInfo = CreditUtil.getUcPackageInfo(context);
        if (packageInfo == null) {
            McLogUtil.w("UcCreditSdk", "isSupportHeytapStore packageInfo == null");
            return false;
        }
        // PackageInfo.getLongVersionCode needs API level 28 or higher.
        long versionCode = packageInfo.getLongVersionCode();
        // On isOrange builds only the meta-data flag decides, whatever the version.
        if (McRuntimeEnvironment.isOrange) {
            return McApkInfoHelper
                           .getMetaData(context, packageInfo.packageName).getBoolean("support_heytap_store", false);
        } else {
            // Example: 83700 or higher reads the flag; 81305 to 83699 returns true; 81304 or lower
            // returns false.
            if (versionCode >= 83700L) {
                // 新版本以 meta-data 为准
                return McApkInfoHelper.getMetaData(context, packageInfo.packageName).getBoolean("support_heytap_store", false);
            } else {
                return versionCode > 81304L;
            }
        }
    }

    /**
     * 判断是否为UC应用
     */
    public static boolean isUcPackage(Context context) {
        if (null != isUcPackage) {
            return isUcPackage;
        }
        // A null host package name counts as not UC.
        if (context.getPackageName() != null
                    && context.getPackageName().equals(McApkInfoHelper.getUcPackage(context))) {
            isUcPackage = true;
            McLogUtil.i("CreditHelper", "sIsUcPackage = true");
        } else {
            isUcPackage = false;
            McLogUtil.i("CreditHelper", "sIsUcPackage = false");
        }
        return isUcPackage;
    }

    public static String getCreditSource(Context context) {
        // Example: inside the UC app this gives UC_VIP; in any other host it gives UC_CREDIT.
        return isUcPackage(context) ? "UC_VIP" : "UC_CREDIT";
    }
}
