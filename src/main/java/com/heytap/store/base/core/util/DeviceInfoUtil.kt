package com.heytap.store.base.core.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

/**
 * 设备与应用信息：机型、渠道 meta-data、剪贴板、是否安装某应用。
 */
object DeviceInfoUtil {

    private const val BRANDS_OWN = "oppo,oneplus,realme"

    private var appVersionName: String = ""
    private var packageName: String = ""

    /** 记下应用版本等信息；isSdk 为 true 时是作为 SDK 嵌在宿主中 */
    @JvmStatic
    fun initDeviceInfo(context: Context, isSdk: Boolean) {
        packageName = context.packageName
        appVersionName = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    @JvmStatic
    fun getPhoneModel(): String = Build.MODEL ?: ""

    /** 非自有品牌的手机（第三方品牌） */
    @JvmStatic
    fun isThreeBrand(): Boolean = !BRANDS_OWN.split(',').contains((Build.BRAND ?: "").lowercase())

    /** 应用 manifest 中的 meta-data，没有时为 "" */
    @JvmStatic
    fun getAppMetaData(context: Context, key: String): String = try {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        info.metaData?.get(key)?.toString() ?: ""
    } catch (e: Exception) {
        ""
    }

    /** WebView UA 的后缀：包名/版本 */
    @JvmStatic
    fun getAppFormatVersion(context: Context): String {
        if (appVersionName.isEmpty()) initDeviceInfo(context, false)
        return " $packageName/$appVersionName"
    }

    @JvmStatic
    fun hasInstalledApk(context: Context, pkg: String): Boolean = try {
        context.packageManager.getPackageInfo(pkg, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    @JvmStatic
    fun copyText(context: Context, text: String?) {
        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        manager.setPrimaryClip(ClipData.newPlainText("text", text ?: ""))
    }

    /** 剪贴板第一条文字，没有时为 "" */
    @JvmStatic
    fun getClipboardContent(context: Context): String {
        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return ""
        val clip = manager.primaryClip ?: return ""
        if (clip.itemCount == 0) return ""
        return clip.getItemAt(0).coerceToText(context)?.toString() ?: ""
    }
}
