/*
 * Re-enables the desktop launcher icon on qualifying devices and records the region that decision
 * was made for. checkLauncherIcon does nothing unless sIsExp is set and the brand check passes.
 * When the main launcher component is not explicitly enabled and the current region qualifies, it
 * enables the component, then stores the current region in shared preferences. A separate
 * in-memory region snapshot, set by setAppLauncherRegion, lets callers tell whether the region has
 * changed since then.
 */
package com.platform.usercenter.vip.ui.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.heytap.vip.sdk.storage.BsSpHelper;
import com.platform.usercenter.mcbasic.provider.McCommonXor8Provider;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.device.McDeviceInfoUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.os.McRuntimeEnvironment;
import com.platform.usercenter.vip.utils.SysLog;

public class LauncherIconManager {
    private static final String TAG = "LauncherIconManager";
    public static final String CACHE_REGION = "launcher_cache_region";
    /**
     * Held in memory only, so it is null until setAppLauncherRegion runs and is lost with the
     * process.
     */
    private static String appLauncherRegion;

    public static void checkLauncherIcon(Context context) {
        if (!McRuntimeEnvironment.sIsExp) {
            return;
        }
        if (!McCommonXor8Provider.isBrandGreen(McDeviceInfoUtil.getBrand())) {
            return;
        }
        //已存在桌面图标
        boolean iconExist = existLauncherIcon(context);
        if (iconExist) {
            return;
        }
        boolean success = true;
        SysLog.w(TAG, "launcher icon does not exist:" + isRegionChange());
        // When the region does not qualify, success stays true and the region is still cached.
        if (LauncherIconConfig.shouldDisplayIcon()) {
            setLauncherIconEnable(context, true);
            // With no launch intent for the package, success turns false and the region is not
            // cached.
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (launchIntent == null) {
                success = false;
                McLogUtil.w(TAG, "execute show fail");
            }
        }
        if (success) {
            saveCacheRegion();
        }
    }

    /**
     * Only the explicit ENABLED state counts; the DEFAULT state reads as no icon.
     */
    private static boolean existLauncherIcon(Context context) {
        int enabledState =
                context.getPackageManager()
                        .getComponentEnabledSetting(
                                new ComponentName(
                                        context, LauncherIconConfig.COMPONENT_NAME_LAUNCHER));
        if (PackageManager.COMPONENT_ENABLED_STATE_ENABLED == enabledState) {
            SysLog.e(TAG, "existLauncherIcon is true");
            return true;
        }
        SysLog.e(TAG, "existLauncherIcon is false");
        return false;
    }

    private static void setComponentName(Context context, boolean show) {
        // DONT_KILL_APP keeps the app process running while the component state changes.
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, LauncherIconConfig.COMPONENT_NAME_LAUNCHER), show ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }

    private static void setComponentName2(Context context, boolean show) {
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, LauncherIconConfig.COMPONENT_NAME_LAUNCHER2), show ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }

    public static String getCacheRegion() {
        // Returns an empty string when nothing has been saved yet.
        final String value = (String) BsSpHelper.getSpValue(McBaseApp.getContext(), CACHE_REGION, "", String.class);
        SysLog.w(TAG, "getCacheRegion: " + value);
        return value;
    }

    /**
     * True only when a snapshot exists and differs from the current region. For example, snapshot
     * IN with current region MY gives true, while an unset snapshot gives false.
     */
    public static boolean isChangeLauncherRegion() {
        if (!TextUtils.isEmpty(appLauncherRegion) && !appLauncherRegion.equals(McDeviceInfoUtil.getCurRegion())) {
            return true;
        }
        return false;
    }

    public static void saveCacheRegion() {
        String region = McDeviceInfoUtil.getCurRegion();
        SysLog.w(TAG, "saveCacheRegion: " + region);
        BsSpHelper.setSpValue(McBaseApp.getContext(), CACHE_REGION, region);
    }

    /**
     * Toggles the main launcher component, and if that throws, toggles the alternate component
     * from LauncherIconConfig instead.
     */
    public static void setLauncherIconEnable(Context context, boolean enable) {
        SysLog.w(TAG, "launcher icon enable " + enable);
        try {
            setComponentName(context, enable);
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
            setComponentName2(context, enable);
        }
    }

    /**
     * With an empty cache, as before the first save, any non-empty current region counts as a
     * change.
     */
    public static boolean isRegionChange() {
        String curRegion = McDeviceInfoUtil.getCurRegion();
        return !curRegion.equals(getCacheRegion());
    }

    public static void setAppLauncherRegion() {
        appLauncherRegion = McDeviceInfoUtil.getCurRegion();
    }
}
