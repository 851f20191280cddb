/*
 * Wraps AccurateGoodsComments with a code and a message; every property has a default and can be
 * reassigned.
 */
package com.heytap.store.product.productdetail.data

import androidx.annotation.Keep

@Keep
data class AccurateGoodsCommentsResponse(
    var code: Int = 0,
    var msg: String = "",
    var data: AccurateGoodsComments? = null
)
