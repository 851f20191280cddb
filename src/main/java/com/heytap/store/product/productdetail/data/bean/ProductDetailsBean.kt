package com.heytap.store.product.productdetail.data.bean

/**
 * One picture or video of the product's detail, parameter or purchase-notes section. detailsType
 * is 1 for parameter entries and 0 otherwise; index is the entry's position in the source list.
 */
data class ProductDetailsBean(
    var detailsType: Int = 0,
    var type: String? = null,
    var url: String? = null,
    var link: String? = null,
    var timeleg: Int? = null,
    var jsonUrl: String? = null,
    var previewImage: String? = null,
    var index: Int = 0
) {
    /** The section, as the exposure report's dot type. */
    val reportType: String get() = detailsType.toString()
}
