package com.heytap.store.product.businessbase.data.newdata

import androidx.annotation.Keep

/**
 *套餐
 */
@Keep
data class Suits(
    val suitsName: String = "",
    val suitsId: Long?=null,
    val suitsType: Int = 1,
    val originalPrice: String = "",
    val price: String = "",
    val disCountDesc: String? = "",
    val currencyTag: String = "",
    val itemList: List<SuitsSpuItem>? = null
)
