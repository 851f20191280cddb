package com.heytap.nearx.track

import com.heytap.nearx.visulization_assist.TrackSerializable

/**
 * Decides which uncaught exceptions a module collects, and what goes with them.
 */
interface IExceptionProcess {
    fun getKvProperties(): TrackSerializable?

    fun getModuleVersion(): String

    fun filter(t: Thread, e: Throwable): Boolean
}
