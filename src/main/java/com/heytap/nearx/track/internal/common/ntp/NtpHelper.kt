package com.heytap.nearx.track.internal.common.ntp

/**
 * The time stamped on events. No time server is configured for the SDK, so the time is the
 * device clock.
 */
object NtpHelper {
    fun getTimeAsync(callback: (Long) -> Unit) {
        callback(System.currentTimeMillis())
    }
}
