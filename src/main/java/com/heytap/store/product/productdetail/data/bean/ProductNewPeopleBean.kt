/*
 * Holds a url and link pair.
 */
package com.heytap.store.product.productdetail.data.bean

data class ProductNewPeopleBean(
    var url: String,
    var link: String
) {
    /**
     * True if either string is empty.
     */
    fun isGone() = url.isEmpty() || link.isEmpty()
}
