package com.heytap.nearx.track.internal.cloudctrl.dao

/**
 * The level (see EventLevel) that an event gets, by event type and id.
 */
data class EventRuleConfig(
    val eventType: String = "",
    val eventId: String = "",
    val eventLevel: Int = 1
)
