/*
 * Provides one lazily created Handler on the main looper for running code on the main thread.
 * runOnUiThread runs the task synchronously when already on the main thread and posts it
 * otherwise, so callers cannot count on it running later.
 */
package com.heytap.store.base.core.util.thread

import android.os.Handler
import android.os.Looper

/**
 * 主线程 Handler 与切到主线程执行。
 */
object MainLooper {

    private val handler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun getMainHandler(): Handler = handler

    /** 已在主线程时直接执行，否则投递到主线程 */
    @JvmStatic
    fun runOnUiThread(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run() else handler.post(runnable)
    }
}
