package com.heytap.store.product.businessbase.data

import androidx.annotation.Keep

/**
 * An activity attached to a product in a list answer: its type and the label text.
 */
@Keep
class GoodsActivityInfo {
    var type: Int = 0
    var activityInfo: String? = ""
}
