// Stand-in for the NearX cloud config SDK (com.heytap.nearx.cloudconfig), which no registry serves.
package com.heytap.nearx.cloudconfig.api

import android.content.Context

/** Receives the SDK's own statistics events. */
interface StatisticHandler {
    fun recordCustomEvent(context: Context, productId: Int, moduleId: String, messageId: String, data: Map<String, String>)
}
