/*
 * Logs only when the configured level is not LEVEL_NONE and the message's level is at or above it.
 * Levels are compared in enum declaration order. The hook, when set, sees each enabled message
 * first along with the extra objects. Logcat gets the message only when there is no hook or the
 * hook returns false.
 */
package com.heytap.nearx.track.internal.utils

import android.util.Log

/**
 * Logger of the track SDK: messages at or above the level go to the hook, or to logcat when the
 * hook does not take them.
 */
class Logger(private val logLevel: LogLevel = LogLevel.LEVEL_NONE) {

    /**
     * Returning true tells the Logger the message is handled and logcat is skipped. The vararg
     * objects reach only the hook, never logcat.
     */
    interface ILogHook {
        fun v(tag: String, msg: String, tr: Throwable?, vararg obj: Any?): Boolean
        fun d(tag: String, msg: String, tr: Throwable?, vararg obj: Any?): Boolean
        fun i(tag: String, msg: String, tr: Throwable?, vararg obj: Any?): Boolean
        fun w(tag: String, msg: String, tr: Throwable?, vararg obj: Any?): Boolean
        fun e(tag: String, msg: String, tr: Throwable?, vararg obj: Any?): Boolean
    }

    /**
     * While null, every enabled message goes to logcat.
     */
    private var logHook: ILogHook? = null

    fun setLogHook(hook: ILogHook?) {
        logHook = hook
    }

    /**
     * Example: at LEVEL_INFO, w and e pass because WARNING and ERROR come after INFO in the enum,
     * while v and d are dropped.
     */
    private fun enabled(level: LogLevel) = logLevel != LogLevel.LEVEL_NONE && level >= logLevel

    fun v(tag: String, msg: String, throwable: Throwable? = null, vararg obj: Any?) {
        // The && short-circuits, so a disabled level never reaches the hook. `!= true` treats a
        // missing hook the same as one that returns false.
        if (enabled(LogLevel.LEVEL_VERBOSE) && logHook?.v(tag, msg, throwable, *obj) != true) Log.v(tag, msg, throwable)
    }

    fun d(tag: String, msg: String, throwable: Throwable? = null, vararg obj: Any?) {
        if (enabled(LogLevel.LEVEL_DEBUG) && logHook?.d(tag, msg, throwable, *obj) != true) Log.d(tag, msg, throwable)
    }

    fun i(tag: String, msg: String, throwable: Throwable? = null, vararg obj: Any?) {
        if (enabled(LogLevel.LEVEL_INFO) && logHook?.i(tag, msg, throwable, *obj) != true) Log.i(tag, msg, throwable)
    }

    fun w(tag: String, msg: String, throwable: Throwable? = null, vararg obj: Any?) {
        if (enabled(LogLevel.LEVEL_WARNING) && logHook?.w(tag, msg, throwable, *obj) != true) Log.w(tag, msg, throwable)
    }

    fun e(tag: String, msg: String, throwable: Throwable? = null, vararg obj: Any?) {
        if (enabled(LogLevel.LEVEL_ERROR) && logHook?.e(tag, msg, throwable, *obj) != true) Log.e(tag, msg, throwable)
    }
}
