/*
 * Saves the bitmap shown in an ImageView to the phone album after a storage permission check.
 * savePicture resolves the view's Activity and stops if it is destroyed or finishing. It then asks
 * PermissionDialog to recheck storage permission and, if granted, may show a tips dialog before
 * calling savePictureToAlbum. That function opens a bottom dialog whose save button writes the
 * bitmap under a time-stamped name and toasts the outcome.
 */
package com.heytap.store.product.productdetail.utils

import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.widget.ImageView

import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.heytap.store.base.core.util.showPermissionTipsDialog
import com.heytap.store.base.core.util.SpUtil
import com.heytap.store.base.core.util.TimeUtil
import com.heytap.store.base.core.util.app.AppConfig
import com.heytap.store.base.core.util.file.FileUtils
import com.heytap.store.base.core.util.permission.PermissionDialog
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.ToastUtils
import com.heytap.store.sdk.R

/**
 * Request code passed to the storage permission recheck; being a var, any caller can change it
 * before savePicture runs.
 */
var UPGRADE_REQUEST_PERMISSION_CODE = 1000

/**
 * 点击保存图片按钮，先判空转Activity，权限是否授
 * 权，是否展示权限说明弹窗，若都没问题，保存图片到相册
 */
fun ImageView?.savePicture(needShowPermissionTips: Boolean = false) {
    // A null receiver or a context that is not an Activity ends the call silently, since the
    // dialogs need an Activity.
    val activity = this?.context as? Activity ?: return
    if (activity.isDestroyed || activity.isFinishing) {
        return
    }
    val isGranted = PermissionDialog.reCheckStoragePermission(activity, UPGRADE_REQUEST_PERMISSION_CODE)
    // When permission is not granted, this function does nothing further.
    if (isGranted) {
        // The tips dialog appears only when the caller asks and the app config also requires it;
        // its confirm stores the shown flag, then saves.
        if (needShowPermissionTips && AppConfig.getInstance().isNeedShowPermissionTips) {
            showPermissionTipsDialog(
                activity,
                activity.getString(R.string.before_permission_ask_tips),
                activity.getString(
                    R.string.before_common_sdk_permission_storage,
                    activity.getString(R.string.permission_store_sdk_name)
                ),
                activity.getString(R.string.pf_core_sure),
                positiveBtnAction = {
                    SpUtil.putBooleanOnBackground("key_sdk_permission_show", true)
                    this?.let { savePictureToAlbum(activity, it) }
                },
                activity.getString(R.string.permission_dialog_cancel),
                negativeBtnAction = { },
                false
            )
        } else {
           this?.let { savePictureToAlbum(activity, it) }
        }
    }
}

/**
 * 保存图片到手机相册
 * 点击保存，默认展示底部弹窗，可保存到相册或取消
 */
fun savePictureToAlbum(content: Context, imageView: ImageView) {
    // With a non-Activity context no dialog is shown and nothing is saved.
    if (content is Activity) {
        val builder = COUIAlertDialogBuilder(content,
            R.style.COUIAlertDialog_Bottom)
        builder.setWindowGravity(Gravity.BOTTOM)
        builder.setNeutralButton("保存到相册") { dialogInterface, _ ->
            val bitName = "Store_" + TimeUtil.currentDateString() + ".jpg"
            // Only a BitmapDrawable can be saved; any other drawable skips saving and shows no
            // toast.
            if (imageView.drawable is BitmapDrawable) {
                if (FileUtils.savePictureToAlbum(
                        ContextGetterUtils.getApp(),
                        ((imageView.drawable) as BitmapDrawable).bitmap,
                        bitName
                    )
                ) {
                    ToastUtils.show("成功保存至:手机存储/DCIM/Store/$bitName")
                } else {
                    ToastUtils.show("保存失败")
                }
            }
            // Dismissal runs whether the save succeeded, failed or was skipped.
            dialogInterface.dismiss()
        }
        builder.setNegativeButton("取消", { dialogInterface, _ ->
            dialogInterface.dismiss()
        })
        builder.show()
    }
}
