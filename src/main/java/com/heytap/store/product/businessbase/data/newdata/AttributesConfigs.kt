/*
 * Describes one configurable attribute by name, key and values; checked defaults to 0.
 */
package com.heytap.store.product.businessbase.data.newdata

import androidx.annotation.Keep

@Keep
data class AttributesConfigs(
    val checked: Int? = 0,
    val name: String? = null,
    val key: String? = null,
    val values: List<AttributesConfigsValues>? = null
)
