/*
 * Queues runnables to MainThreadHandler, which runs them on the main thread and logs exceptions.
 */
package com.heytap.baselib.utils

object MainThreadRunner {

    private val mainHandler = MainThreadHandler()

    fun run(runnable: Runnable) {
        mainHandler.obtainMessage(0, runnable).sendToTarget()
    }
}
