/*
 * Holds a logo, a description and a list of pay-period entries.
 */
package com.heytap.store.product.businessbase.data.newdata

import androidx.annotation.Keep

@Keep
data class PayPeriodInfo(
    val logo: String? = null,
    val desc: String? = null,
    val payPeriodItem: List<PayPeriod>? = null
)
