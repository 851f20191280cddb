/*
 * Response wrapper holding a status code and the goods form payload.
 */
package com.heytap.store.product.productlite.data

import androidx.annotation.Keep

@Keep
data class SmallGoods(
    val code: Int,
    val data: SmallGoodsForm
)
