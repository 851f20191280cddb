/*
 * Generic response wrapper with a nullable code, error message and typed data payload.
 */
package com.heytap.store.product.businessbase.data

import androidx.annotation.Keep

@Keep
data class ProductResponse<T>(
    val code: String?,
    val errorMessage: String?,
    val data: T?,
)
