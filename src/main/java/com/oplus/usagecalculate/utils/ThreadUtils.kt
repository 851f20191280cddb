/*
 * Compares the main Looper with the calling thread's Looper; threads that have no Looper pass the
 * check.
 */
package com.oplus.usagecalculate.utils

import android.os.Looper

/**
 * 断言不是在主线程执行，如果是，则抛异常
 */
fun assertNotOnMainThread() {
    if (Looper.getMainLooper() == Looper.myLooper()) {
        throw IllegalThreadStateException("you should use this api at worker thread")
    }
}
