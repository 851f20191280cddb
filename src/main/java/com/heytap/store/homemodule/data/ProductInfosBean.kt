package com.heytap.store.homemodule.data

import androidx.annotation.Keep

/**
 * A product shown in a home banner, with its picture and optional video.
 */
@Keep
class ProductInfosBean {
    var video: String = ""
}
