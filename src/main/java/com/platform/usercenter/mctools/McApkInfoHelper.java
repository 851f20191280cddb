package com.platform.usercenter.mctools;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.platform.usercenter.mcbasic.provider.McCommonXor8Provider;

/**
 * Facts about installed packages: names, versions, meta-data, and which account app is present.
 */
public class McApkInfoHelper {
    private static final String META_COMMIT_HASH = "commit_hash";
    private static String sSdkVersionName;


    public static String getPackageName(Context context) {
        return context == null ? "" : context.getPackageName();
    }

    /** The label of the package, "" when it is not installed. */
    public static String getAppName(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            CharSequence label = pm.getApplicationLabel(info);
            return label == null ? "" : label.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static int getVersionCode(Context context) {
        return getVersionCode(context, getPackageName(context));
    }

    /** The package's version code, 0 when it is not installed. */
    public static int getVersionCode(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        return info == null ? 0 : info.versionCode;
    }

    /** The app's version name, or the name set with setSdkVersionName. */
    public static String getVersionName(Context context) {
        if (!TextUtils.isEmpty(sSdkVersionName)) {
            return sSdkVersionName;
        }
        return getVersionName(context, getPackageName(context));
    }

    public static String getVersionName(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static void setSdkVersionName(String versionName) {
        sSdkVersionName = versionName;
    }

    /** "versionName_versionCode" of the app, as written to the log at start. */
    public static String getAppFormatVersion(Context context) {
        return getVersionName(context) + "_" + getVersionCode(context);
    }

    /** The commit hash from the manifest meta-data, "" when absent. */
    public static String getCommitHash(Context context) {
        Bundle metaData = getMetaData(context, getPackageName(context));
        String hash = metaData.getString(META_COMMIT_HASH);
        return hash == null ? "" : hash;
    }

    /** The package's manifest meta-data; an empty bundle when it has none. */
    public static Bundle getMetaData(Context context, String packageName) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                return info.metaData;
            }
        } catch (Exception ignored) {
            // no meta-data
        }
        return new Bundle();
    }

    public static boolean isExistPackage(Context context, String packageName) {
        return getPackageInfo(context, packageName) != null;
    }

    public static boolean hasAPK(Context context, String packageName) {
        return isExistPackage(context, packageName);
    }

    /** The package of the account app that is installed: the current one, else the older one. */
    public static String getUcPackage(Context context) {
        String ucPackage = McCommonXor8Provider.getUCPackageName();
        if (isExistPackage(context, ucPackage)) {
            return ucPackage;
        }
        String plusPackage = McCommonXor8Provider.getPkgnameUcPlusXor8();
        if (isExistPackage(context, plusPackage)) {
            return plusPackage;
        }
        return ucPackage;
    }

    private static PackageInfo getPackageInfo(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            return null;
        }
    }
}
