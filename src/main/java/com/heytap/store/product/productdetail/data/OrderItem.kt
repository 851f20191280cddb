/*
 * Holds one ordered SKU line in a mutable data class, so callers can fill fields one by one. Every
 * field defaults to null, except skuCount, which defaults to zero.
 */
package com.heytap.store.product.productdetail.data

import androidx.annotation.Keep

@Keep
data class OrderItem(
        var orderNo: String? = null,
        var skuName: String? = null,
        var picList: List<String>? = null,
        var skuPrice: Double? = null,
        var skuCount: Int? = 0,
        var spuId: String? = null,
        var skuId: String? = null,
        var skuAttrValue: String? = null,
        var commentDesc: String? = null,
        var commentButtonText: String? = null
)
