package com.heytap.store.homemodule.data

import androidx.annotation.Keep

/**
 * A new product card: its media and its reservation.
 */
@Keep
class NewProduct {
    var mediaType: Int = 0
    var mediaList: MutableList<MediaInfo>? = null
    var subscribe: NewProductSubscribe? = null
}
