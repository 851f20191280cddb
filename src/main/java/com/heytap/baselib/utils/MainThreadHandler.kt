package com.heytap.baselib.utils

import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * Runs Runnables posted as message objects on the main thread.
 */
internal class MainThreadHandler: Handler(Looper.getMainLooper()) {

    override fun handleMessage(msg: Message?) {
        msg?: return
        // Messages whose obj is not a Runnable are ignored. Exceptions are logged so they don't
        // reach the main looper.
        if (msg.obj is Runnable) {
            try {
                (msg.obj as Runnable).run()
            } catch (e: Exception) {
                TLog.w(throwable = e)
            }
        }
    }
}
