/*
 * Filters log calls by level, then offers each accepted message to an optional hook. The message
 * goes to android.util.Log only when no hook is set or the hook returns false. At each level, the
 * two shorter overloads funnel into the vararg form. There the extra objects reach only the hook,
 * never logcat. logLevel is a public var, so the threshold can change at runtime.
 */
package com.heytap.common

import android.util.Log

/**
 * Logger of the network SDKs: writes messages at or above [logLevel] to logcat, unless the log hook
 * takes them (returns true).
 */
class Logger @JvmOverloads constructor(var logLevel: LogLevel = LogLevel.LEVEL_WARNING) {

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

    /**
     * Compares enum order. With threshold LEVEL_INFO, debug is dropped and warning passes. A
     * LEVEL_NONE threshold turns every level off.
     */
    private fun enabled(level: LogLevel) = logLevel != LogLevel.LEVEL_NONE && level >= logLevel

    fun v(tag: String, msg: String) = v(tag, msg, null)
    fun v(tag: String, msg: String, tr: Throwable?) = v(tag, msg, tr, *emptyArray())
    fun v(tag: String, msg: String, tr: Throwable?, vararg obj: Any?) {
        // The != true check treats a missing hook (null) like a hook returning false, so logcat
        // gets the message unless a hook returns true.
        if (enabled(LogLevel.LEVEL_VERBOSE) && logHook?.v(tag, msg, tr, *obj) != true) Log.v(tag, msg, tr)
    }

    fun d(tag: String, msg: String) = d(tag, msg, null)
    fun d(tag: String, msg: String, tr: Throwable?) = d(tag, msg, tr, *emptyArray())
    fun d(tag: String, msg: String, tr: Throwable?, vararg obj: Any?) {
        if (enabled(LogLevel.LEVEL_DEBUG) && logHook?.d(tag, msg, tr, *obj) != true) Log.d(tag, msg, tr)
    }

    fun i(tag: String, msg: String) = i(tag, msg, null)
    fun i(tag: String, msg: String, tr: Throwable?) = i(tag, msg, tr, *emptyArray())
    fun i(tag: String, msg: String, tr: Throwable?, vararg obj: Any?) {
        if (enabled(LogLevel.LEVEL_INFO) && logHook?.i(tag, msg, tr, *obj) != true) Log.i(tag, msg, tr)
    }

    fun w(tag: String, msg: String) = w(tag, msg, null)
    fun w(tag: String, msg: String, tr: Throwable?) = w(tag, msg, tr, *emptyArray())
    fun w(tag: String, msg: String, tr: Throwable?, vararg obj: Any?) {
        if (enabled(LogLevel.LEVEL_WARNING) && logHook?.w(tag, msg, tr, *obj) != true) Log.w(tag, msg, tr)
    }

    fun e(tag: String, msg: String) = e(tag, msg, null)
    fun e(tag: String, msg: String, tr: Throwable?) = e(tag, msg, tr, *emptyArray())
    fun e(tag: String, msg: String, tr: Throwable?, vararg obj: Any?) {
        if (enabled(LogLevel.LEVEL_ERROR) && logHook?.e(tag, msg, tr, *obj) != true) Log.e(tag, msg, tr)
    }
}
