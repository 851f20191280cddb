/*
 * Checks for read-storage permission and, when it is missing, starts the system request using
 * REQUEST_CODE_READ_EXTERNAL_STORAGE.
 */
package com.heytap.store.platform.barcode

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/** 读相册图片的请求码 */
const val REQUEST_CODE_READ_EXTERNAL_STORAGE = 0x1901

/**
 * 已有读存储权限返回 true；否则发起申请并返回 false。
 */
fun checkAndRequestReadExternalStoragePermission(activity: Activity): Boolean {
    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
        return true
    }
    // The request is asynchronous. A false return means the caller must wait for
    // onRequestPermissionsResult with this request code.
    ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), REQUEST_CODE_READ_EXTERNAL_STORAGE)
    return false
}
