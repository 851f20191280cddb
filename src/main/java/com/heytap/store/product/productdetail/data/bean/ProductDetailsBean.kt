package com.heytap.store.product.productdetail.data.bean

/**
 * One picture or video of the product's detail, parameter or purchase-notes section. reportType
 * is 1 for parameter entries and 0 otherwise; index is the entry's position in the source list.
 */
data class ProductDetailsBean(
    var reportType: Int = 0,
    var type: String? = null,
    var url: String? = null,
    var link: String? = null,
    var timeleg: Int? = null,
    var jsonUrl: String? = null,
    var previewImage: String? = null,
    var index: Int = 0
)
