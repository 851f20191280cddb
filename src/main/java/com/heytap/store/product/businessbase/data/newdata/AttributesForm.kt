/*
 * Groups a nullable list of attribute configurations with a nullable list of SKU items.
 */
package com.heytap.store.product.businessbase.data.newdata

import androidx.annotation.Keep

@Keep
data class AttributesForm(
    val configs: List<AttributesConfigs>? = null,
    val skuItems: List<AttributesItems>? = null
)
