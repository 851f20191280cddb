/*
 * Carries a discount as both a percentage and a money amount, together with the related VIP code.
 */
package com.heytap.store.product.businessbase.data.newdata

import androidx.annotation.Keep

@Keep
data class HeytapDiscountForm(
    val heytapDiscountPercent: Int? = null, //优惠折扣百分比
    val heytapDiscountAmount: Double? = null,//优惠金额
    val vipCode: String? = null //vip code
)
