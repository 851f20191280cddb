/*
 * Groups a main SKU id, suits id and chosen SKU ids; each is nullable, with no defaults.
 */
package com.heytap.store.product.businessbase.data.newdata

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class SuitsBody(
    var mainSkuId: Long?,
    var suitsId:Long?,
    var suitsGoodsSkuList:List<Long>?
)
