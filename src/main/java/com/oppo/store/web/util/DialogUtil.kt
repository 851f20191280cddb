/*
 * Shows a permission-tips dialog with a title, a message, a required positive button and an
 * optional negative button. Nothing is shown when the given context is not an Activity.
 */
package com.oppo.store.web.util

import android.app.Activity
import android.content.Context

import com.coui.appcompat.dialog.COUIAlertDialogBuilder

/**
 * 通用的权限提示dialog
 */
fun showPermissionTipsDialog(
    context: Context,
    title: String,
    message: String,
    positiveBtn: String,
    positiveBtnAction: () -> Unit,
    negativeBtn: String? = null,
    negativeBtnAction: (() -> Unit)? = null,
    cancelable: Boolean = true
) {

    val mContext = context

    // When the context is not an Activity, no dialog appears and neither action ever runs.
    if (mContext is Activity) {
        val builder = COUIAlertDialogBuilder(mContext)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveBtn) { dialog, _ ->
                dialog.dismiss()
                positiveBtnAction()
            }

        // The negative button is added only when its label is non-null and non-empty. Its action
        // is optional, so a null action just dismisses the dialog.
        if (!negativeBtn.isNullOrEmpty()) {
            builder.setNegativeButton(negativeBtn) { dialog, _ ->
                dialog.dismiss()
                negativeBtnAction?.invoke()
            }
        }

        builder.setCancelable(cancelable)

        val dialog = builder.create()

        dialog.show()
    }
}
