// Stand-in for the logger of the OPlus NearX track SDK, which no registry serves; the minified
// entry s_2.b() and its members b (debug) and j (warning) carry the names its callers use.
package com.oplus.nearx.track.internal.utils

import android.util.Log

class TrackLogger {
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    fun b(tag: String, msg: String) = d(tag, msg)

    @JvmOverloads
    fun j(tag: String, msg: String, tr: Throwable? = null) {
        Log.w(tag, msg, tr)
    }
}

private val logger = TrackLogger()

fun getLogger(): TrackLogger = logger

object s_2 {
    @JvmStatic
    fun b(): TrackLogger = logger
}
