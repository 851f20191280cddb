/*
 * Checks whether a fixed group of storage or location permissions is held and, when some are
 * missing, asks the system for only those. It also builds a plain confirm dialog for a
 * caller-supplied message. The two companion entry points differ only in the permission array they
 * pass to the shared check. The request result arrives later through the activity's own permission
 * callback, keyed by the caller's request code.
 */
package com.heytap.store.base.core.util.permission

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * 权限检查：已授权返回 true；未授权时发起申请（结果回到 Activity 的 onRequestPermissionsResult）并返回 false。
 */
class PermissionDialog {

    /** 权限被拒后引导去设置的弹窗，点击确认交给 listener */
    fun showCalensarDialog(activity: Activity?, message: String?, listener: DialogInterface.OnClickListener): AlertDialog? {
        // Returns null for a missing or finishing activity. The dialog is created but not shown,
        // so callers must call show() themselves.
        if (activity == null || activity.isFinishing) return null
        return AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, listener)
            .create()
    }

    companion object {
        private val STORAGE = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        private val LOCATION = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

        @JvmStatic
        fun reCheckStoragePermission(activity: Activity?, requestCode: Int): Boolean = check(activity, STORAGE, requestCode)

        @JvmStatic
        fun reCheckLocationPermission(activity: Activity?, requestCode: Int): Boolean = check(activity, LOCATION, requestCode)

        private fun check(activity: Activity?, permissions: Array<String>, requestCode: Int): Boolean {
            activity ?: return false
            // Only ungranted entries are requested. With fine location held and coarse not held,
            // the request carries coarse alone.
            val missing = permissions.filter {
                ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
            }
            if (missing.isEmpty()) return true
            // The result is not known here, so false means "asked, not yet granted", not "denied".
            ActivityCompat.requestPermissions(activity, missing.toTypedArray(), requestCode)
            return false
        }
    }
}
