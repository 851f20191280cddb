// Stand-in for the OPlus NearX track SDK, which no registry serves: when events are uploaded.
package com.oplus.nearx.track.internal.common

enum class UploadType(private val type: Int) {
    TIMING(0), HASH(1), REALTIME(2);

    fun value(): Int = type
}
