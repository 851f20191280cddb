/*
 * Holds the reply to a cart update: status code, payload and error message; CODE_SUCCESS names the
 * value 200.
 */
package com.heytap.store.product.productdetail.data

import androidx.annotation.Keep

@Keep
data class CartUpdateResponse(
    val code: Int,
    val data: CartUpdateBean,
    val errorMessage: String,
) {
    companion object {
        const val CODE_SUCCESS = 200
    }
}
