package com.heytap.store.product.businessbase.data.newdata

import androidx.annotation.Keep

/**
 * The answer to the product detail request: code 200 carries the product; errorType "10000" means
 * sold out.
 */
@Keep
data class ProductDetailResponseData(
    var code: Int = -1,
    var errorType: String? = null,
    var errorMessage: String? = null,
    var data: GoodsDetailForm? = null
)
