package com.heytap.nearx.track.api.gen.nearx_dynamicui

import com.heytap.nearx.track.TrackContext
import com.heytap.nearx.track.event.TrackEvent

/**
 * The track API of module 20273 (dynamic UI): events obtained here are committed to its context.
 */
object TrackApi_20273 {
    const val MODULE_ID = 20273L

    class NearxTrack private constructor(eventType: String, eventId: String) :
        TrackEvent<NearxTrack>(eventType, eventId) {

        fun commit() {
            commit(TrackContext.get(MODULE_ID))
        }

        companion object {
            @JvmStatic
            fun obtain(eventType: String, eventId: String): NearxTrack = NearxTrack(eventType, eventId)
        }
    }
}
