package com.heytap.store.product.businessbase.data

import androidx.annotation.Keep

/**
 * An activity attached to a goods card: its type and the label text.
 */
@Keep
class GoodsActivityBean {
    var type: Int = 0
    var activityInfo: String? = ""
}
