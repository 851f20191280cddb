@file:JvmName("PermissionTipsDialogKt")

package com.heytap.store.base.core.util

import android.content.Context

/**
 * 申请权限前的说明弹窗，与商城 H5 容器用的是同一个（com.oppo.store.web.util.showPermissionTipsDialog）。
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
) = com.oppo.store.web.util.showPermissionTipsDialog(
    context, title, message, positiveBtn, positiveBtnAction, negativeBtn, negativeBtnAction, cancelable
)

@JvmName("showPermissionTipsDialogOn")
fun Context.showPermissionTipsDialog(
    title: String,
    message: String,
    positiveBtn: String,
    positiveBtnAction: () -> Unit,
    negativeBtn: String? = null,
    negativeBtnAction: (() -> Unit)? = null,
    cancelable: Boolean = true
) = showPermissionTipsDialog(this, title, message, positiveBtn, positiveBtnAction, negativeBtn, negativeBtnAction, cancelable)
