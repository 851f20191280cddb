package com.heytap.nearx.track.internal.common.content

import java.util.UUID

/**
 * The id of the current visit; a resume after a long enough time in the background starts a new
 * one.
 */
object SessionIdHelper {
    @Volatile
    var sessionId: String = UUID.randomUUID().toString()
        private set

    fun updateSessionId() {
        sessionId = UUID.randomUUID().toString()
    }
}
