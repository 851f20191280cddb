package com.heytap.nearx.track.internal.common

/**
 * The server environment of the track SDK.
 */
enum class TrackEnv {
    RELEASE, TEST
}
