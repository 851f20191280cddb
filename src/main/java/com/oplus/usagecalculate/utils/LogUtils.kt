/*
 * Writes debug and error lines through android.util.Log, prefixing each tag with PREFIX, so tag
 * "Db" logs as "UsageCalculate.Db".
 */
package com.oplus.usagecalculate.utils

import android.util.Log

/**
 * Log output of the usage calculator.
 */
object LogUtils {
    private const val PREFIX = "UsageCalculate."

    @JvmStatic
    fun d(tag: String, msg: String) {
        Log.d(PREFIX + tag, msg)
    }

    @JvmStatic
    fun e(tag: String, msg: String) {
        Log.e(PREFIX + tag, msg)
    }
}
