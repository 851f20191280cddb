package com.heytap.nearx.track.internal.record

import com.heytap.nearx.track.internal.cloudctrl.EventLevel

/**
 * An event on its way to storage; the event rules set its level, which picks its upload tier.
 */
internal class TrackBean @JvmOverloads constructor(
    val eventType: String,
    val eventId: String,
    val eventTime: Long,
    val data: String,
    val eventCount: Long = 1L
) {
    var eventLevel: EventLevel = EventLevel.CORE_DATA
}
