/*
 * Holds a response code and the list of SPU groups of add-on offers.
 */
package com.heytap.store.product.productdetail.data

import androidx.annotation.Keep

@Keep
data class AddBuyRecommends(
    val code: Int,
    val data: List<AddBuyRecommendSpuItem>,
)
