package com.heytap.nearx.track.event.dao

import androidx.annotation.Keep
import com.heytap.nearx.track.TrackContext
import com.heytap.nearx.visulization_assist.TrackSerializable

@Keep
interface ITrack {
    /**
     * This add returns a nullable ITrack, unlike add(target), whose result chains without a safe
     * call.
     */
    fun add(key: String?, value: Any?): ITrack?

    /**
     * Add serializable properties.
     *
     * @param target Attributes of the implementation class that implement this interface
     * @return ITrack
     */
    fun add(target: TrackSerializable): ITrack

    fun commit(trackContext: TrackContext)
}
