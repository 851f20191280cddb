/*
 * Maps the numeric levels 0–3 to constants. getEnum scans values() in order and returns the
 * constant whose level matches. Any other number falls back to CORE_DATA, so getEnum(7) returns
 * CORE_DATA.
 */
package com.heytap.nearx.track.internal.cloudctrl

internal enum class EventLevel constructor(private val level: Int) {
    /**
     * 实时数据
     */
    REALTIME_DATA(0),

    /**
     * 核心数据
     */
    CORE_DATA(1),

    /**
     * 次核心数据
     */
    SUB_CORE_DATA(2),

    /**
     * 非核心数据
     */
    NO_CORE_DATA(3);

    fun value(): Int {
        return level
    }

    companion object {

        fun getEnum(level: Int): EventLevel {

            for (eventLevel in values()) {
                if (eventLevel.value() == level) {
                    return eventLevel
                }
            }

            return CORE_DATA
        }
    }
}
