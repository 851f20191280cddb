package com.heytap.store.product.businessbase.data.newdata

import androidx.annotation.Keep

/** A promotion tag of a product (its text and kind, e.g. "gifts"). */
@Keep
data class Tag(
    var tag: String? = null,
    var type: String? = null
)
