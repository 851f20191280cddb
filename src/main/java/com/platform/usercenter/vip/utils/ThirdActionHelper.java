/*
 * Builds Intents that open system screens (data usage, system update, app usage time, find phone,
 * battery, health check, storage cleanup, locale and general settings), checks whether a few
 * companion packages are installed, and reads or opens cloud backup. Targets with several
 * candidate action/package pairs go through the list overload of getActionJumpIntent, which tries
 * each pair in order and returns the first that the PackageManager resolves to an activity. Single
 * targets call the single-pair overload directly. Several action and package constants are stored
 * encoded and must pass through McCommonXor8Provider.getNormalStrByDecryptXOR8 before use. The
 * Intent-returning methods do not start anything and may return null, while the jump methods start
 * activities themselves.
 */
package com.platform.usercenter.vip.utils;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.cloud.sdk.backup.BackupGuideHelper;
import com.platform.usercenter.mcbasic.provider.McCommonXor8Provider;
import com.platform.usercenter.mctools.McApkInfoHelper;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.os.Version;
import com.platform.usercenter.newcommon.router.LinkInfo;
import com.platform.usercenter.router.wrapper.IntentWrapper;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class ThirdActionHelper {

    private static final String TAG = "ThirdActionHelper";

    private static final String SETTINGS_PACKAGE = "com.android.settings";

    /**
     * Built once, when the class is loaded, from the provider's brand string plus a fixed suffix.
     * It is not re-read later.
     */
    private static final String TRAFFIC_ACTION_COLOR = McCommonXor8Provider.getBrandGreen() + ".datausage.settings.DATA_USAGE_SETTINGS";
    private static final String TRAFFIC_ACTION_OPLUS = "oplus.datausage.settings.DATA_USAGE_SETTINGS";
    private static final String TRAFFIC_PACKAGE_OPLUS = "com.oplus.trafficmonitor";
    private static final String TRAFFIC_PACKAGE_COLOR = "com.coloros.simsettings";

    /**
     * The encoded OTA constants are decoded only at the point of use. The action is reused for two
     * package candidates in getOtaJumpIntent.
     */
    private static final String OTA_ACTION_GREEN = "kge&gxxg&g|i&EIAF";
    private static final String OTA_ACTION_OPLUS = "com.oplus.ota.MAIN";
    private static final String OTA_PACKAGE_GREEN = "kge&gxxg&g|i";
    private static final String OTA_PACKAGE_OPLUS = "kge&gxd}{&g|i";
    private static final String OTA_PACKAGE_OTAUI = "kge&gxxg&g|i}a";

    /**
     * Encoded. Both usage-duration candidates resolve against this same decoded package.
     */
    private static final String USAGE_PACKAGE_NAME = "kge&kgdgzg{&laoa|id\u007fmddjmafo";

    /**
     * Used as-is, while the neighbouring encoded action must be decoded first.
     */
    private static final String USAGE_PLUS_ACTION_MAIN = "plus.intent.action.APP_USAGE_MAIN";
    private static final String USAGE_COLOR_ACTION_MAIN = "kgdgzg{&af|mf|&ik|agf&IXXW][IOMWEIAF";

    private static final String FIND_PHONE_PACKAGE = "com.coloros.findmyphone";
    private static final String FIND_PHONE_ACTION = "kge&gxxg&nafleqx`gfm&DI]FK@MZ";

    private static final String CLOUD_BACKUP_PACKAGE = "com.heytap.cloud";
    /**
     * isCloudBackupOpen uses the key twice: it sends it as the "key" argument and reads it back
     * from the result bundle.
     */
    private static final String CLOUD_BACKUP_PROVIDER = "content://ocloudstatus";
    private static final String CLOUD_BACKUP_KEY_OPEN = "key_full_backup_cloud_open";

    /**
     * Encoded. Once decoded, getDeeplinkJumpIntent parses it as an intent-scheme URI.
     */
    private static final String STORAGE_YUN_SERVICE = "}k2''xdi|ngze&}{mzkmf|mz&kge'\u007fmjmp|7}zd5`||x{-;I-:N-:N|a|if&`mq|ix&kge-:Nxiom{-:N?>>09<;=<;:;00>80-:Naflmp&`|ed-;Na{Ozil}id\\ggdjiz-;Lnid{m-:>a{\\zif{d}kmf|Jiz-;Lnid{m-:>DgilAfK}zzmf|Xiom-;Lnid{m-:>{g}zkm-;LEQGXXGQ@";

    private static final String HEALTHCHECK_PACKAGE = "com.coloros.healthcheck";
    private static final String HEALTHCHECK_ACTION = "com.coloros.healthcheck.action.main";

    private static final String BATTERY_PACKAGE_OPLUS = "com.oplus.battery";
    private static final String BATTERY_PACKAGE_COLOR = "com.coloros.oppoguardelf";
    private static final String BATTERY_ACTION_OPLUS = "com.oplus.action.powermanager";
    private static final String BATTERY_ACTION_COLOR = "com.coloros.action.powermanager";

    /**
     * 通用跳转
     *
     * @return 如果为null，说明此手机不支持此跳转
     */
    @Nullable
    public static Intent getActionJumpIntent(@NonNull Context context, String action, @Nullable String packageName) {
        // Builds an implicit Intent, limited to packageName when that is non-empty, and returns it
        // only when an activity resolves. No launch flags are added, so the caller supplies any it
        // needs.
        Intent intent = new Intent();
        intent.setAction(action);
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        }
        intent.setComponent(null);
        intent.setSelector(null);
        // Flags 0 are passed. A null result means no installed activity matches both the action
        // and the package, and the method then returns null.
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, 0);
        if (resolveInfo != null) {
            return intent;
        }
        McLogUtil.w(TAG, "isSupportActionJump fail action=" + action + "  packageName" + packageName);
        return null;
    }

    /**
     * 获取流量
     */
    public static Intent getTrafficJumpIntent(@NonNull Context context) {
        // Order matters: the first pair that resolves wins, and later pairs are not checked.
        List<CommonJumpAcion> acionList = new ArrayList<>();
        acionList.add(new CommonJumpAcion(TRAFFIC_ACTION_OPLUS, TRAFFIC_PACKAGE_OPLUS));
        acionList.add(new CommonJumpAcion(TRAFFIC_ACTION_COLOR, TRAFFIC_PACKAGE_COLOR));
        return getActionJumpIntent(context, acionList);
    }

    public static Intent getOtaJumpIntent(@NonNull Context context) {
        List<CommonJumpAcion> acionList = new ArrayList<>();
        // Three candidates. The second and third share the decoded action but differ in package,
        // so one of them resolves whichever of the two packages is present.
        acionList.add(new CommonJumpAcion(OTA_ACTION_OPLUS, McCommonXor8Provider.getNormalStrByDecryptXOR8(OTA_PACKAGE_OPLUS)));
        acionList.add(new CommonJumpAcion(McCommonXor8Provider.getNormalStrByDecryptXOR8(OTA_ACTION_GREEN), McCommonXor8Provider.getNormalStrByDecryptXOR8(OTA_PACKAGE_GREEN)));
        acionList.add(new CommonJumpAcion(McCommonXor8Provider.getNormalStrByDecryptXOR8(OTA_ACTION_GREEN), McCommonXor8Provider.getNormalStrByDecryptXOR8(OTA_PACKAGE_OTAUI)));
        return getActionJumpIntent(context, acionList);
    }

    public static Intent getUsageDurationIntent(@NonNull Context context) {
        List<CommonJumpAcion> acionList = new ArrayList<>();
        //加上plus
        acionList.add(new CommonJumpAcion(USAGE_PLUS_ACTION_MAIN, McCommonXor8Provider.getNormalStrByDecryptXOR8(USAGE_PACKAGE_NAME)));
        // Same package as the first candidate, with a different, decoded action. It is tried only
        // when the first fails to resolve.
        acionList.add(new CommonJumpAcion(McCommonXor8Provider.getNormalStrByDecryptXOR8(USAGE_COLOR_ACTION_MAIN), McCommonXor8Provider.getNormalStrByDecryptXOR8(USAGE_PACKAGE_NAME)));
        return getActionJumpIntent(context, acionList);
    }

    /**
     * 查找手机，应用是否存在
     */
    public static boolean isFindPhoneExist(@NonNull Context context) {
        // Only checks that the package is installed. It does not check that the find-phone action
        // resolves, which getFindPhoneJumpIntent does.
        boolean isExist = McApkInfoHelper.isExistPackage(context, FIND_PHONE_PACKAGE);
        return isExist;
    }

    /**
     * 获取查找手机
     */
    public static Intent getFindPhoneJumpIntent(@NonNull Context context) {
        // Returns null when the decoded action does not resolve inside the given package.
        return getActionJumpIntent(context, McCommonXor8Provider.getNormalStrByDecryptXOR8(FIND_PHONE_ACTION), FIND_PHONE_PACKAGE);
    }


    /**
     * 云备份，应用是否存在
     */
    public static boolean isCloudBackupExist(@NonNull Context context) {
        boolean isExist = McApkInfoHelper.isExistPackage(context, CLOUD_BACKUP_PACKAGE);
        return isExist;
    }

    /**
     * 健康检测，应用是否存在
     */
    public static boolean isHealthCheckExist(@NonNull Context context) {
        boolean isExist = McApkInfoHelper.isExistPackage(context, HEALTHCHECK_PACKAGE);
        return isExist;
    }

    /**
     * 获取健康检测跳转信息
     */
    public static LinkInfo getHealthcheckLinkInfo(@NonNull Context context) {
        // A LinkInfo is always returned, with type and package set. linkUrl stays unset when the
        // health check Intent is null, so callers should test linkUrl itself.
        LinkInfo linkInfo = new LinkInfo();
        linkInfo.linkType = "NATIVE";
        linkInfo.packageName = HEALTHCHECK_PACKAGE;
        Intent healthcheckIntent = getHealthcheckIntent(context);
        if (healthcheckIntent != null) {
            // Turns the resolved Intent into an intent-scheme URI string, the same form
            // getDeeplinkJumpIntent parses back.
            linkInfo.linkUrl = healthcheckIntent.toUri(Intent.URI_INTENT_SCHEME);
        }
        return linkInfo;
    }

    /**
     * 获取清理优化
     */
    public static Intent getStoreOptimizationJumpIntent(@NonNull Context context) {
        // Unlike the action-based methods, no resolveActivity check is made. A non-null result can
        // still have no activity to handle it.
        return getDeeplinkJumpIntent(context, McCommonXor8Provider.getNormalStrByDecryptXOR8(STORAGE_YUN_SERVICE));
    }

    /**
     * 获取电池
     */
    public static Intent getBatteryJumpIntent(@NonNull Context context) {
        // The first battery pair is tried before the second; the first that resolves is returned.
        List<CommonJumpAcion> acionList = new ArrayList<>();
        acionList.add(new CommonJumpAcion(BATTERY_ACTION_OPLUS, BATTERY_PACKAGE_OPLUS));
        acionList.add(new CommonJumpAcion(BATTERY_ACTION_COLOR, BATTERY_PACKAGE_COLOR));
        return getActionJumpIntent(context, acionList);
    }

    /**
     * 获取健康检测
     */
    public static Intent getHealthcheckIntent(@NonNull Context context) {
        return getActionJumpIntent(context, HEALTHCHECK_ACTION, HEALTHCHECK_PACKAGE);
    }

    /**
     * 是否开启云备份
     */
    @SuppressLint("NewApi")
    public static boolean isCloudBackupOpen(Context context) {
        // Stays false unless the provider returns exactly 1. Missing keys read as 0 through
        // Bundle.getInt.
        boolean result = false;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            if (contentResolver != null) {
                Bundle arg = new Bundle();
                arg.putString("key", CLOUD_BACKUP_KEY_OPEN);
                Uri uri = Uri.parse(CLOUD_BACKUP_PROVIDER);
                // The method name is "get_cloud_status" with a null arg string, and the key
                // travels in the extras. A null returned bundle throws on getInt, which the catch
                // turns into false.
                Bundle returnBundle = contentResolver.call(uri, "get_cloud_status", null, arg);
                int openValue = returnBundle.getInt(CLOUD_BACKUP_KEY_OPEN);
                if (openValue == 1) {
                    result = true;
                }
            } else {
                McLogUtil.e(TAG, "contentResolver is null");
            }
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }

        return result;
    }

    /**
     * 跳转云备份
     */
    public static void jumpCloudBackup(Context context) {
        // Full-backup-capable cloud services get the helper's own entry, with this app's package
        // name passed in. Otherwise the cloud package's launcher Intent is used.
        if (BackupGuideHelper.isCloudServiceSupportFullBackup(context)) {
            BackupGuideHelper.jumpToCloudBackup(context, context.getPackageName(), true);
        } else {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage(CLOUD_BACKUP_PACKAGE);
            // Returns silently when the cloud package has no launch Intent, for example when it is
            // not installed.
            if (intent == null) {
                McLogUtil.w(TAG, "jumpCloudBackup intent == null");
                return;
            }
            // setFlags replaces any flags the launch Intent already had. NEW_TASK lets this start
            // from a non-activity Context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(intent);
        }
    }

    /**
     * 将deeplink解析为Intent
     */
    @Nullable
    public static Intent getDeeplinkJumpIntent(@NonNull Context context, String deeplink) {
        try {
            // Only URISyntaxException is caught and turned into null. Other exceptions from
            // parsing propagate.
            Intent intent = IntentWrapper.parseUri(deeplink, Intent.URI_INTENT_SCHEME);
            return intent;
        } catch (URISyntaxException e) {
            McLogUtil.w(TAG, "getDeeplinkJumpIntent " + e.getMessage());
            return null;
        }
    }

    public static void jumpLocaleSetting(Context context) {
        // Below Android R the locale screen is skipped, and general settings open instead.
        if (!Version.hasR()) {
            jumpSettingActivity(context);
            return;
        }

        Intent intent = new Intent();
        intent.setPackage(SETTINGS_PACKAGE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Any exception from starting the locale screen, such as no matching activity, falls back
        // to general settings.
        try {
            intent.setAction(Settings.ACTION_LOCALE_SETTINGS);
            context.startActivity(intent);
        } catch (Exception e) {
            McLogUtil.e(TAG, "LOCALE_SETTINGS fail");
            jumpSettingActivity(context);
        }
    }

    public static void jumpSettingActivity(Context context) {
        // A failure here is only logged; there is no further fallback.
        try {
            Intent intent = new Intent();
            intent.setPackage(SETTINGS_PACKAGE);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_SETTINGS);
            context.startActivity(intent);
        } catch (Exception e) {
            McLogUtil.e(TAG, "jumpSettingActivity fail");
        }
    }

    @Nullable
    public static Intent getActionJumpIntent(@NonNull Context context, List<CommonJumpAcion> acionList) {
        // A null list gives null. An empty list also gives null, because the loop never runs.
        if (acionList == null) {
            McLogUtil.w(TAG, "isSupportActionJump acionList is null");
            return null;
        }
        for (int i = 0; i < acionList.size(); i++) {
            CommonJumpAcion acion = acionList.get(i);
            Intent intent = getActionJumpIntent(context, acion.getAction(), acion.getPackageName());
            if (intent != null) {
                return intent;
            }
        }
        return null;
    }

    /**
     * Holds one action/package candidate for the list overload. A null or empty package means the
     * action is resolved without a package restriction.
     */
    public static class CommonJumpAcion {

        private String action;
        private String packageName;

        public CommonJumpAcion(String action, String packageName) {
            this.action = action;
            this.packageName = packageName;
        }

        public String getAction() {
            return action;
        }

        public String getPackageName() {
            return packageName;
        }
    }

}
