/*
 * Pairs a result code, default -1, with a nullable list of home tabs.
 */
package com.heytap.store.homemodule.data

import androidx.annotation.Keep

@Keep
data class HomeTabResponseData(
    var code: Int? = -1,
    var data: MutableList<HomeTabData>? = null
)
