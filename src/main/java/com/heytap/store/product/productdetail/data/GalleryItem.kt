/*
 * One gallery entry: an integer type plus nullable previewImg and url strings.
 */
package com.heytap.store.product.productdetail.data

data class GalleryItem(
    var type: Int = 0,
    var previewImg: String? = null,
    var url: String? = null
)
