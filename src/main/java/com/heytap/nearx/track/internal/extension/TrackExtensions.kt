package com.heytap.nearx.track.internal.extension

import com.heytap.nearx.track.internal.common.content.GlobalConfigHelper
import com.heytap.nearx.track.internal.utils.Logger

/** The SHA-256 hex digest of the text ("" for empty text), as used for cache keys. */
internal val String.md5: String
    get() = getMd5()

/** The stack trace of the throwable as text. */
internal val Throwable.stackMsg: String
    get() = getStackMsg()

@JvmName("stackMsgOf")
internal fun getStackMsg(e: Throwable): String = e.getStackMsg()

internal fun getLogger(): Logger = GlobalConfigHelper.getLogger()

/** Logs msg under tag at debug level, for following an event through the SDK. */
internal fun printLogForAnalysis(msg: String, tag: String) {
    msg.printLogForAnalysis(tag)
}
