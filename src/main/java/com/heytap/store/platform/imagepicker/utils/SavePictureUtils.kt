/*
 * Lets the user save an ImageView's picture to the album. savePicture checks that the host
 * Activity is still alive and that reCheckStoragePermission passes, then calls savePictureToAlbum.
 * That shows a bottom dialog whose save button writes the view's bitmap under a timestamped name
 * and reports the result with ToastUtilx.
 */
package com.heytap.store.platform.imagepicker.utils

import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.widget.ImageView

import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.heytap.store.base.core.util.TimeUtil
import com.heytap.store.base.core.util.file.FileUtils
import com.heytap.store.base.core.util.permission.PermissionDialog
import com.heytap.store.platform.imagepicker.R
import com.heytap.store.platform.tools.ContextGetterUtils

/**
 * 存储权限请求码
 */
var UPGRADE_REQUEST_PERMISSION_CODE = 1000

/**
 * 保存图片
 */
fun ImageView?.savePicture(needPermission: Boolean = false) {
    (this?.context as? Activity)?.takeIf { !it.isDestroyed && !it.isFinishing }?.let { activity ->
        if (PermissionDialog.reCheckStoragePermission(activity, UPGRADE_REQUEST_PERMISSION_CODE)) {
            // Saving continues only when reCheckStoragePermission returns true for
            // UPGRADE_REQUEST_PERMISSION_CODE.
            this?.let { savePictureToAlbum(activity, it) }
        }
    }
}

/**
 * 保存到本地
 */
fun savePictureToAlbum(content: Context, imageView: ImageView) {
    // The dialog builder is given an Activity, so any other Context makes this call do nothing.
    if (content is Activity){
        COUIAlertDialogBuilder(content, R.style.COUIAlertDialog_Bottom)
            .apply {
                setWindowGravity(Gravity.BOTTOM)
                setNeutralButton("保存到相册") { dialog, _ ->
                    val fileName = "Store_${TimeUtil.currentDateString()}.jpg"
                    // Only a BitmapDrawable is written; for any other drawable the dialog closes
                    // with no toast.
                    if (imageView.drawable is BitmapDrawable) {
                        val result = FileUtils.savePictureToAlbum(
                            ContextGetterUtils.getApp(),
                            (imageView.drawable as BitmapDrawable).bitmap,
                            fileName
                        )
                        // The success toast shows the same fileName that was passed to FileUtils.
                        if (result) {
                            ToastUtilx.show("成功保存至:手机存储/DCIM/Store/$fileName")
                        } else {
                            ToastUtilx.show("保存失败")
                        }
                    }
                    // The dialog is dismissed on every branch, including when nothing was saved.
                    dialog.dismiss()
                }
                setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
            }.show()
    }
}
