package com.heytap.nearx.track.internal.common

import android.os.Handler
import android.os.Looper
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Receives one value: the first [sendData] calls [call]; when a timeout is given and nothing was
 * sent before it passes, [call] gets the default data instead.
 */
abstract class TimeoutObserver<T>(val defaultData: T? = null, timeoutMillis: Long = 0L) {

    private val done = AtomicBoolean(false)

    init {
        if (timeoutMillis > 0) {
            TIMER.postDelayed({ sendData(defaultData) }, timeoutMillis)
        }
    }

    fun sendData(data: T?) {
        if (done.compareAndSet(false, true)) {
            call(data)
        }
    }

    abstract fun call(data: T?)

    companion object {
        private val TIMER = Handler(Looper.getMainLooper())
    }
}
