/*
 * Carries a type code, SKU id, price, count and start and end times, all nullable.
 */
package com.heytap.store.product.businessbase.data.newdata

import androidx.annotation.Keep

@Keep
data class PingouActivityForm(
    val pingouType: Int? = null,
    val skuid: Long? = null,
    val price: Double? = null,
    val numbers: Int? = null,
    val startTime: Long? = null,
    val endTime: Long? = null
)
