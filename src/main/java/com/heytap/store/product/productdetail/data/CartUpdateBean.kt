/*
 * Pairs a cart entry's string id with a numeric SKU id.
 */
package com.heytap.store.product.productdetail.data

import androidx.annotation.Keep

@Keep
data class CartUpdateBean(val cartId: String, val skuId: Long)
