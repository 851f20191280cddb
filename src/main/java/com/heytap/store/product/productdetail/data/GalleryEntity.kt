/*
 * Groups an optional adImage string with a nullable list of GalleryItem entries.
 */
package com.heytap.store.product.productdetail.data

data class GalleryEntity(
    var adImage: String? = null,
    var itemData: List<GalleryItem>? = null
)
