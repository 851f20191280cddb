package com.heytap.nearx.track.internal.db

import com.heytap.nearx.visulization_assist.TrackField
import com.heytap.nearx.visulization_assist.TrackSerializable

/**
 * One collected exception of a module; its fields are the properties of the exception event.
 */
class ExceptionEntity : TrackSerializable {
    @JvmField
    @TrackField("\$moduleId")
    var moduleId: Long = 0L

    @JvmField
    @TrackField("\$moduleVersion")
    var moduleVersion: String? = null

    @JvmField
    @TrackField("\$exception")
    var exception: String? = null

    @JvmField
    @TrackField("\$eventTime")
    var eventTime: Long = 0L

    @JvmField
    @TrackField("\$count")
    var count: Long = 0L
}
