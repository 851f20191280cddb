/*
 * Shows toasts from text or from a string resource, and null text is skipped.
 */
package com.heytap.store.product.common.utils

import androidx.annotation.StringRes
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.ToastUtils

fun toast(content: String?) {
    content ?: return
    ToastUtils.show(content)
}

fun toast(@StringRes stringResId :Int) {
    val string = ContextGetterUtils.getApp().resources.getString(stringResId)
    ToastUtils.show(string)
}

/**
 * Without the JvmName, this extension would clash on the JVM with toast(String?), since both
 * compile to the same static signature.
 */
@JvmName("toastText")
fun String.toast() = toast(this as String?)
