/*
 * Gives the current time as epoch milliseconds or as LocalDateTime from one shared clock. That
 * clock can be pinned to a fixed instant or reset to the system default zone. The clock field
 * starts null and is created lazily by initClock or getClock.
 */
package com.heytap.common.util

import com.heytap.annotation.RequiresApi
import java.time.Clock
import java.time.LocalDateTime
import java.time.ZoneId

object TimeMachine {

    /**
     * Null until the first initClock, getClock or use*Clock call, and only ever assigned Clock
     * instances.
     */
    private var clock: Any? = null

    fun currentTimeMillis(): Long {
        return if (clock is java.time.Clock) {
            (clock as Clock).millis()
        } else {
            // When no clock exists yet, this call only creates it and still returns
            // System.currentTimeMillis; later calls read the clock.
            initClock();
            System.currentTimeMillis()
        }


    }

    @RequiresApi(26)
    fun getClock(): Clock {
        if (clock == null) {
            synchronized(TimeMachine::class.java) {
                clock = Clock.systemDefaultZone()
            }
        }
        return clock as Clock
    }

    fun initClock() {
        if (clock == null) {
            synchronized(TimeMachine::class.java) {
                this.clock = Clock.systemDefaultZone()
            }
        }
    }

    @RequiresApi(26)
    fun useFixedClockAt(date: LocalDateTime) {
        val zoneId = ZoneId.systemDefault()
        synchronized(TimeMachine::class.java as Any) {
            val tmpClock =
                Clock.fixed(date.atZone(zoneId).toInstant(), zoneId)
            this.clock = tmpClock
        }
    }

    @RequiresApi(26)
    fun useSystemDefaultZoneClock() {
        synchronized(TimeMachine::class.java) {
            this.clock = Clock.systemDefaultZone()
        }
    }

    @RequiresApi(26)
    fun now(): LocalDateTime {
        return LocalDateTime.now(getClock())
    }
}
