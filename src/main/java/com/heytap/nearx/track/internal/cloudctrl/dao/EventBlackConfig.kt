package com.heytap.nearx.track.internal.cloudctrl.dao

/**
 * An event not to upload: for every operator when the list is empty, else for the listed ones.
 */
data class EventBlackConfig(
    val eventType: String = "",
    val eventId: String = "",
    val operationBlackList: String = ""
)
