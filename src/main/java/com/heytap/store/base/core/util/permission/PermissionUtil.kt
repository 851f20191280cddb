/*
 * Tests single permissions, asks for location for the service-outlet feature, and turns a denied
 * request result into a dialog that leads to the app's settings. The request helper and the result
 * handler are meant to be paired: the activity calls checkAndRequestServiceLocationPermission,
 * then forwards its onRequestPermissionsResult here. Every denial message goes through
 * showGoSettingsDialog, whose positive button dismisses the dialog and hands the activity to
 * GotoSettingsUtil.
 */
package com.heytap.store.base.core.util.permission

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.heytap.store.base.core.util.GotoSettingsUtil

/**
 * 权限检查与被拒后的引导弹窗。
 */
object PermissionUtil {

    /**
     * Request code used for the location request. onRequestPermissionsResult here does not look at
     * request codes at all.
     */
    private const val REQUEST_CODE_SERVICE_LOCATION = 10

    @JvmStatic
    fun checkPermission(context: Context?, permission: String): Boolean =
        context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /** 存储权限被拒：引导去设置 */
    @JvmStatic
    fun showWriteDialog(context: Context?) = showGoSettingsDialog(context, "需要存储权限才能保存图片，请在设置中开启")

    /** 相机权限被拒：引导去设置 */
    @JvmStatic
    fun showCameraDialog(context: Context?) = showGoSettingsDialog(context, "需要相机权限才能拍照，请在设置中开启")

    /** 服务网点需要定位：已授权返回 true，否则申请定位权限并返回 false */
    @JvmStatic
    fun checkAndRequestServiceLocationPermission(activity: Activity): Boolean {
        // Only fine location counts as granted, so with just coarse location held both permissions
        // are requested again.
        if (checkPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)) return true
        ActivityCompat.requestPermissions(activity,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            REQUEST_CODE_SERVICE_LOCATION)
        return false
    }

    /** 申请结果：被拒时引导去设置 */
    @JvmStatic
    fun onRequestPermissionsResult(activity: Activity, requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // An empty grantResults, which the system gives when the request is cancelled, is treated
        // as a denial and falls through to the dialog.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) return
        val permission = permissions.firstOrNull() ?: return
        // Only the first permission chooses the message. For example, a storage request whose
        // second entry was denied still shows the storage text.
        when {
            permission.contains("STORAGE") -> showWriteDialog(activity)
            permission == Manifest.permission.CAMERA -> showCameraDialog(activity)
            else -> showGoSettingsDialog(activity, "需要相应权限才能使用该功能，请在设置中开启")
        }
    }

    private fun showGoSettingsDialog(context: Context?, message: String) {
        // An application or other non-Activity context cannot host the dialog, so nothing is
        // shown.
        if (context !is Activity || context.isFinishing) return
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton("去设置") { dialog, _ ->
                dialog.dismiss()
                GotoSettingsUtil.goToPermission(context)
            }
            .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
