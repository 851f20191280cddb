package com.heytap.nearx.track

/**
 * The area whose servers the track SDK talks to.
 */
enum class TrackAreaCode {
    CN, SEA, SA, EU
}
