/*
 * Declares a chainable tracking contract: start and each add return an IDurationTrack (add may
 * return null), and endCommit takes the TrackContext.
 */
package com.heytap.nearx.track.event.dao

import androidx.annotation.Keep
import com.heytap.nearx.track.TrackContext
import com.heytap.nearx.visulization_assist.TrackSerializable

import org.json.JSONException

@Keep
interface IDurationTrack {
    fun start(): IDurationTrack

    fun add(target: TrackSerializable): IDurationTrack?

    @Throws(JSONException::class)
    fun add(key: String, value: Any?): IDurationTrack?

    fun endCommit(trackContext: TrackContext)
}
