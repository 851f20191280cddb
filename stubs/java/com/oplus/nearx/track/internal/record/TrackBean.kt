// Stand-in for the OPlus NearX track SDK, which no registry serves: an event on its way to the
// database.
package com.oplus.nearx.track.internal.record

class TrackBean(
    val logTag: String,
    val eventId: String,
    val params: String,
    val dataType: Int,
    val uploadType: Int,
    val eventTime: Long = System.currentTimeMillis()
)
