package com.heytap.nearx.track.internal.utils

import android.util.Log

/**
 * Logger of the track SDK: messages at or above the level go to the hook, or to logcat when the
 * hook does not take them.
 */
class Logger(private val logLevel: LogLevel = LogLevel.LEVEL_NONE) {

    interface ILogHook {
        fun v(tag: String, msg: String, tr: Throwable?, vararg obj: Any?): Boolean
        fun d(tag: String, msg: String, tr: Throwable?, vararg obj: Any?): Boolean
        fun i(tag: String, msg: String, tr: Throwable?, vararg obj: Any?): Boolean
        fun w(tag: String, msg: String, tr: Throwable?, vararg obj: Any?): Boolean
        fun e(tag: String, msg: String, tr: Throwable?, vararg obj: Any?): Boolean
    }

    private var logHook: ILogHook? = null

    fun setLogHook(hook: ILogHook?) {
        logHook = hook
    }

    private fun enabled(level: LogLevel) = logLevel != LogLevel.LEVEL_NONE && level >= logLevel

    fun v(TAG: String, MSG: String, throwable: Throwable? = null, vararg obj: Any?) {
        if (enabled(LogLevel.LEVEL_VERBOSE) && logHook?.v(TAG, MSG, throwable, *obj) != true) Log.v(TAG, MSG, throwable)
    }

    fun d(TAG: String, MSG: String, throwable: Throwable? = null, vararg obj: Any?) {
        if (enabled(LogLevel.LEVEL_DEBUG) && logHook?.d(TAG, MSG, throwable, *obj) != true) Log.d(TAG, MSG, throwable)
    }

    fun i(TAG: String, MSG: String, throwable: Throwable? = null, vararg obj: Any?) {
        if (enabled(LogLevel.LEVEL_INFO) && logHook?.i(TAG, MSG, throwable, *obj) != true) Log.i(TAG, MSG, throwable)
    }

    fun w(TAG: String, MSG: String, throwable: Throwable? = null, vararg obj: Any?) {
        if (enabled(LogLevel.LEVEL_WARNING) && logHook?.w(TAG, MSG, throwable, *obj) != true) Log.w(TAG, MSG, throwable)
    }

    fun e(TAG: String, MSG: String, throwable: Throwable? = null, vararg obj: Any?) {
        if (enabled(LogLevel.LEVEL_ERROR) && logHook?.e(TAG, MSG, throwable, *obj) != true) Log.e(TAG, MSG, throwable)
    }
}
