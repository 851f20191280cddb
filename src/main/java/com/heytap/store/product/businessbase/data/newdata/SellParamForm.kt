package com.heytap.store.product.businessbase.data.newdata

import androidx.annotation.Keep

/**
 * 卖点参数
 */
@Keep
data class SellParamForm(
    var title: String? = null,
    var subTitle: String? = null,
    var icon: String? = null
)
