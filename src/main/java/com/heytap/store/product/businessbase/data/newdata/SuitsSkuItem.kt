package com.heytap.store.product.businessbase.data.newdata

import androidx.annotation.Keep

/**
 * 套餐子商品sku
 */
@Keep
data class SuitsSkuItem(
    var skuId: Long,
    var originalPrice: String?,
    var price: String,
    var disCountDesc: String?,
    var currencyTag: String,
    var suitsSkuName: String,
    var selected: Boolean,
    var imageUrl: String,
    var link: String
)
