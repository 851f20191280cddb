/*
 * Holds shop distance, name and title texts, with an optional online store URL.
 */
package com.heytap.store.product.productdetail.data.bean

data class JsdShopBean(
    var distance: Double,
    var shopName: String,
    var shopTitleDefault: String,
    var shopTitleNoLocation: String,
    var onlineStoreUrl: String? = null,
)
