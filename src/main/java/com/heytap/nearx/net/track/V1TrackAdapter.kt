/*
 * Sends the collected pairs through NearMeStatistics as a CustomEvent tagged with the category and
 * event ids.
 */
package com.heytap.nearx.net.track

import android.content.Context
import com.heytap.common.Logger
import com.heytap.statistics.NearMeStatistics
import com.heytap.statistics.event.CustomEvent

internal class V1TrackAdapter(
  private val context: Context,
  private val logger: Logger
) : TrackAdapter() {

  override fun track(appId: Int, categoryId: String, eventId: String) {
    logger.d("TrackAdapter", "V1TrackAdapter.track $data")
    // Uses the context given when the adapter was created, along with the caller's appId.
    NearMeStatistics.onBaseEvent(
        context,
        appId,
        CustomEvent(categoryId, eventId, data)
    )
  }
}
