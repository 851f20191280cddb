package com.heytap.nearx.taphttp.statitics

import android.content.Context

/**
 * The host's own statistics sink for the network SDK's events; when one is set, events go to it
 * instead of a track SDK.
 */
interface StatisticCallback {
    fun recordCustomEvent(context: Context, appId: Int, categoryId: String, eventId: String, map: Map<String, String>)
}
