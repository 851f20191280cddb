/*
 * Sends the pairs, converted by toJSONObject, with the category and event ids through the V3 track
 * SDK.
 */
package com.heytap.nearx.net.track

import com.heytap.common.Logger
import com.oplus.nearx.track.TrackApi

internal class V3TrackAdapter(
  private val logger: Logger
) : TrackAdapter() {

  override fun track(appId: Int, categoryId: String, eventId: String) {
    logger.d("TrackAdapter", "V3TrackAdapter.track $data")
    TrackApi.w.i(20214L).M(categoryId, eventId, toJSONObject(data))
  }
}
