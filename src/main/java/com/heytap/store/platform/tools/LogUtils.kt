/*
 * Thin wrappers over android.util.Log that substitute an empty string for a null message; the
 * one-argument d logs under the fixed HTStore tag.
 */
package com.heytap.store.platform.tools

import android.util.Log

/**
 * 日志工具
 */
object LogUtils {

    private const val DEFAULT_TAG = "HTStore"

    @JvmStatic
    fun d(msg: String?) {
        Log.d(DEFAULT_TAG, msg ?: "")
    }

    @JvmStatic
    fun d(tag: String, msg: String?) {
        Log.d(tag, msg ?: "")
    }

    @JvmStatic
    fun w(tag: String, msg: String?) {
        Log.w(tag, msg ?: "")
    }

    @JvmStatic
    fun e(tag: String, msg: String?) {
        Log.e(tag, msg ?: "")
    }
}
