/*
 * Generic envelope holding a code, message, error details and a nullable payload of type T.
 */
package com.heytap.store.product.productdetail.data

import androidx.annotation.Keep

@Keep
data class CommonData<T>(
    var code: Int = 0,
    var msg: String? = null,
    var errorType: String? = null,
    var errorMessage: String? = null,
    var data: T? = null
)
