/*
 * Groups the add-on SKU offers under one SPU id; the offer list can be reassigned.
 */
package com.heytap.store.product.productdetail.data

import androidx.annotation.Keep

@Keep
data class AddBuyRecommendSpuItem(
    val goodsSpuId: Long,
    var addPriceGoods: List<AddBuyRecommendSkuItem>,
)
