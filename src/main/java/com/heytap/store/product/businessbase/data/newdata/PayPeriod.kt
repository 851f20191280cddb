package com.heytap.store.product.businessbase.data.newdata

import androidx.annotation.Keep

/**
 * 分期付款数据
 */
@Keep
data class PayPeriod(
    val type: String? = null,
    val typeDesc: String? = null,
    val tips: String? = null,
    val items: List<PayPeriodItem>? = null
)
