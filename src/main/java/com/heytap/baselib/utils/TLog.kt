/*
 * Writes a warning to logcat under the tag BaseLib unless a tag is given; Java callers get
 * overloads.
 */
package com.heytap.baselib.utils

import android.util.Log

/**
 * Logger of the base library.
 */
object TLog {
    private const val TAG = "BaseLib"

    @JvmStatic
    @JvmOverloads
    fun w(tag: String = TAG, msg: String = "", throwable: Throwable? = null) {
        Log.w(tag, msg, throwable)
    }
}
