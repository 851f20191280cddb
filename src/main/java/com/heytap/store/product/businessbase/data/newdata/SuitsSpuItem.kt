/*
 * Pairs an SPU id with optional attributes, its SKU list and an initially unchecked flag.
 */
package com.heytap.store.product.businessbase.data.newdata

import androidx.annotation.Keep

@Keep
data class SuitsSpuItem(
        var spuId: Long,
        var attributes: AttributesForm?,
        var skuList: List<SuitsSkuItem>,
        var isChecked: Boolean = false
)
