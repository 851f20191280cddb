/*
 * Copies each collected pair into a TrackEvent for eventId. It then commits the event to the
 * TrackContext looked up by the app id.
 */
package com.heytap.nearx.net.track

import com.heytap.common.Logger
import com.heytap.nearx.track.TrackContext
import com.heytap.nearx.track.event.TrackEvent
import com.heytap.nearx.track.event.dao.ITrack

internal class V2TrackAdapter(
  private val logger: Logger
) : TrackAdapter() {

  override fun track(appId: Int, categoryId: String, eventId: String) {
    logger.d("TrackAdapter", "V2TrackAdapter.track $data")
    // appId is converted to Long for the TrackContext lookup.
    TrackEvent<ITrack>(
        "",
        eventId
    ).also { event ->
      for ((k, v) in data) {
        event.add(k, v)
      }
    }.commit(TrackContext.get(appId.toLong()))
  }
}
