/*
 * Reads the app's own package data through PackageManager, and device and ROM details through
 * Build and a system property, exposing them through IApkInfo. Version name and code are lazy
 * properties, resolved on first access and cached. The debuggable flag is cached in sDebugable
 * after the first call. Package lookups run inside runCatching, so failures return defaults ("0",
 * 0 or false) instead of throwing, and most failures are logged. Several interface methods simply
 * delegate to the other members.
 */
package com.heytap.common.manager

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import com.heytap.common.Logger
import com.heytap.common.iinterface.IApkInfo
import com.heytap.basic.utils.system.SystemPropertyUtils as SystemProperty

/**
 * apk信息获取的实现
 *
 */
class ApkInfo(val context: Context, val logger: Logger? = null) : IApkInfo {
    /**
     * System property key read by getRomVersion, which returns an empty string when the property
     * is absent.
     */
    private val OBRAND_ROM_VERSION = "ro.build_bak.display.id"   //旧OS的ROM返回值
    private val TAG = "Util"
    /**
     * Any exception leaves the default "0", and unlike the other lookups this one logs nothing.
     */
    val versionName: String by lazy {
        var versionName = "0"
        context.packageManager.runCatching {
            val packageInfo = getPackageInfo(context.packageName, 0);
            versionName = packageInfo.versionName;
        }
        versionName
    }
    /**
     * Computed once on first access; on failure it stays 0 and an error is logged.
     */
    val versionCode: Int by lazy {
        var versionCode = 0
        context.packageManager.runCatching {
            val packageInfo = getPackageInfo(context.packageName, 0)
            versionCode = packageInfo.versionCode
        }.onFailure { logger?.e(TAG, "getVersionCode--Exception") }
        versionCode
    }

    /**
     * 获取应用的渠道信息
     */
    fun getAppCode(): Int {
        var channelCode = 0
        val pkg = context.packageName
        context.packageManager.runCatching {
            val appInfo = getApplicationInfo(pkg, PackageManager.GET_META_DATA);
            // A missing AppCode key gives 0 from Bundle.getInt. If the manifest declares no
            // meta-data, metaData is null, and the resulting exception is caught, also returning
            // 0.
            channelCode = appInfo.metaData.getInt("AppCode")
        }.onFailure { logger?.e(TAG, "getPackageName:$it") }
        return channelCode
    }

    /**
     * 获取应用包名
     */
    fun getPackageName(): String {
        // Looks up the app's own package, so on success this equals context.packageName; "0" is
        // returned only when the lookup throws.
        var packageName = "0"
        context.packageManager.runCatching {
            val packageInfo = getPackageInfo(context.packageName, 0);
            packageName = packageInfo.packageName
        }.onFailure { logger?.e(TAG, "getPackageName:$it") }
        return packageName
    }

    /**
     * 应用信息
     */
    private var sDebugable = -1;

    fun isAppDebuggable(): Boolean {
        // -1 means not yet computed. The first call stores 1 or 0, so later calls skip the flag
        // check.
        if (sDebugable == -1) {
            val applicationInfo = context.applicationInfo
            // A null applicationInfo counts as not debuggable.
            sDebugable = if (applicationInfo != null && applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
                1
            } else 0
        }
        return sDebugable != 0
    }

    /**
     * 判断当前app版本号
     */
    fun isBetaOrAlphaVersion(): Boolean {
        // Case-sensitive substring match: "1.2.0-beta" returns true, "1.2.0-Beta" returns false.
        return versionName.contains("beta") || versionName.contains("alpha") || versionName.contains("test")
    }

    /**
     * 判断软件包是否已安装
     */
    fun isExistPackage(pkgName: String): Boolean {
        // Any exception, not only NameNotFoundException, makes the inline onFailure block return
        // false from isExistPackage.
        context.packageManager.runCatching {
            getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES)
        }.onFailure {
            logger?.e(TAG, "isExistPackage NameNotFoundException");
            return false
        }
        return true
    }

    /**
     * 获取android版本
     */
    override fun androidVersion(): Int {
        return Build.VERSION.SDK_INT
    }

    /**
     * 获得版本号
     */
    override fun appVersion(): String {
        return versionName
    }

    /**
     * 获取手机品牌信息
     */
    override fun brand(): String {
        return Build.BRAND
    }

    /**
     * 获取过旧OS获取ROM版本
     */
    fun getRomVersion(): String {
        return SystemProperty.get(OBRAND_ROM_VERSION, "")
    }

    /**
     * 获取手机型号
     */
    override fun model(): String {
        return android.os.Build.MODEL
    }

    /**
     * 获得应用包名
     */
    override fun packageName(): String {
        // Delegates to getPackageName, so callers get "0" when the package lookup fails.
        return getPackageName()
    }


    /**
     * 获取Rom的版本信息
     */
    override fun romVersion(): String {
        //过久OS的ROM取值
        return getRomVersion()
    }


    /**
     * 获得内部的版本号
     */
    override fun versionCode(): Int {
        // Returns the lazily cached property, so repeated calls never query PackageManager again.
        return versionCode
    }
}
