/*
 * Pairs a non-null Int code with a nullable String payload; both are mutable.
 */
package com.heytap.store.product.productdetail.data

import androidx.annotation.Keep

@Keep
data class SearchForDimWords(
    var code: Int,
    var data: String?
)
