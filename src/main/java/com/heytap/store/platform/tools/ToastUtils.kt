/*
 * Shows a toast from any thread: on the main thread it runs at once, and from other threads it is
 * posted to a main-looper handler. Null or empty text is ignored.
 */
package com.heytap.store.platform.tools

import android.os.Handler
import android.os.Looper
import android.widget.Toast

/**
 * Toast 工具，可在任意线程调用
 */
object ToastUtils {

    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    @JvmOverloads
    fun show(text: CharSequence?, duration: Int = Toast.LENGTH_SHORT) {
        if (text.isNullOrEmpty()) return
        val action = Runnable { Toast.makeText(ContextGetterUtils.getApp(), text, duration).show() }
        if (Looper.myLooper() == Looper.getMainLooper()) action.run() else mainHandler.post(action)
    }
}
