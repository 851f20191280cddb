package com.heytap.store.product.productdetail.data

/** One sku of a product: its id, stock and the attribute values (colour, capacity, ...) it has. */
class Sku {
    var id: String? = null
    var stockQuantity: Int = 0
    var attributes: List<SkuAttribute> = emptyList()
}
