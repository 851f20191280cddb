package com.heytap.store.homemodule.utils

/**
 * How many times each home video has auto-played in this session; cleared when the home list is
 * refreshed.
 */
object VideoPlayTimesUtil {
    private val playTimes = HashMap<String, Int>()

    fun clear() {
        playTimes.clear()
    }
}
