/*
 * Builds and shows an alert dialog from a DialogConfig that the caller fills in through a receiver
 * lambda. The config is applied to a fresh instance first, then its fields are copied into
 * COUIAlertDialogBuilder, and the dialog is shown last.
 */
package com.heytap.store.product.productdetail.utils

import android.content.Context
import com.coui.appcompat.dialog.COUIAlertDialogBuilder

/***
 * 弹出对话框
 */
fun Context.showNearAlertDialog(init: DialogConfig.() -> Unit) {
    val config = DialogConfig().apply(init)
    val builder = COUIAlertDialogBuilder(this)
    builder.setWindowGravity(config.windowGravity)
    // An empty title is left unset, while the message below is set even when empty.
    if (config.title.isNotEmpty()) {
        builder.setTitle(config.title)
    }
    builder.setMessage(config.msg)
    if (config.confirmText.isNotEmpty()) {
        // config.confirmListener is read when the button is clicked; it runs first, then the
        // dialog is dismissed.
        builder.setPositiveButton(
            config.confirmText,
        ) { dialog, _ ->
            config.confirmListener()
            dialog.dismiss()
        }
    }
    // Without cancel text no negative button is added, so cancelListener never runs.
    if (config.cancelText.isNotEmpty()) {
        builder.setNegativeButton(
            config.cancelText,
        ) { dialog, _ ->
            config.cancelListener()
            dialog.dismiss()
        }
    }
    builder.show()
}

/**
 * The same dialog, for callers that pass the context as an argument.
 */
@JvmName("showNearAlertDialogIn")
fun showNearAlertDialog(context: Context, init: DialogConfig.() -> Unit) = context.showNearAlertDialog(init)

/**
 * What showNearAlertDialog shows: an empty title or button text leaves that part out.
 */
class DialogConfig {
    var title: String = ""
    var msg: String = ""
    var confirmText: String = ""
    var cancelText: String = ""
    // Passed to setWindowGravity; dialogs are centered unless the caller changes it.
    var windowGravity: Int = android.view.Gravity.CENTER
    // Both listeners default to doing nothing, so a button with text but no listener only
    // dismisses.
    var confirmListener: () -> Unit = {}
    var cancelListener: () -> Unit = {}
}
