package com.heytap.nearx.visulization_assist

/**
 * An object whose [TrackField] fields are added to an event as its properties.
 */
interface TrackSerializable
