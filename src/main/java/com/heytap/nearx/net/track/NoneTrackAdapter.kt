package com.heytap.nearx.net.track

/**
 * Used when no track SDK is present: events are dropped.
 */
internal class NoneTrackAdapter : TrackAdapter() {
    override fun track(appId: Int, categoryId: String, eventId: String) {
    }
}
