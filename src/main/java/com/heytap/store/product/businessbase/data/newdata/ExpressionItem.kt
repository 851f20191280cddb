/*
 * Nullable-field data class whose only mutable property, couponStatus, can be set after
 * construction and then changes equals and hashCode results.
 */
package com.heytap.store.product.businessbase.data.newdata

import androidx.annotation.Keep

@Keep
data class ExpressionItem(
    val type: Int? = null,
    val text: String? = null,
    val amount: String? = null,
    var couponStatus: Boolean? = null,
    val coupon: CouponVo? = null
)
