/*
 * Forwards each tracked event, together with the data map, to the host's StatisticCallback, after
 * logging that map at debug level.
 */
package com.heytap.nearx.net.track

import android.content.Context
import com.heytap.common.Logger
import com.heytap.nearx.taphttp.statitics.StatisticCallback

/**
 * Hands events to the host's [StatisticCallback].
 */
internal class CustomTrackAdapter(
    private val context: Context,
    private val caller: StatisticCallback,
    private val logger: Logger
) : TrackAdapter() {

    override fun track(appId: Int, categoryId: String, eventId: String) {
        logger.d("TrackAdapter", "CustomTrackAdapter.track $data")
        // The context given at construction goes with every event.
        caller.recordCustomEvent(context, appId, categoryId, eventId, data)
    }
}
