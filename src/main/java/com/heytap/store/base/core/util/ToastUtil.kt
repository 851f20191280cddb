package com.heytap.store.base.core.util

import android.content.Context
import android.widget.Toast

/**
 * 短时 Toast。
 */
object ToastUtil {

    @JvmStatic
    fun show(context: Context?, message: CharSequence?) {
        if (context == null || message.isNullOrEmpty()) return
        Toast.makeText(context.applicationContext, message, Toast.LENGTH_SHORT).show()
    }
}
