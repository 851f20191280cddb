/*
 * Holds one named attribute with a nullable list of string values.
 */
package com.heytap.store.product.businessbase.data.newdata

import androidx.annotation.Keep

@Keep
data class Attribute (
    val name: String?,
    val value: List<String>?
)
