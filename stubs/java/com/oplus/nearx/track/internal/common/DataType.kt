// Stand-in for the OPlus NearX track SDK, which no registry serves: the kinds of events.
package com.oplus.nearx.track.internal.common

enum class DataType(private val type: Int) {
    TECH(1), BIZ(2);

    fun value(): Int = type
}
