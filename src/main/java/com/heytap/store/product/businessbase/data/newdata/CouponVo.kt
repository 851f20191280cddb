/*
 * Holds couponMid, activityId and couponsName, each defaulting to null.
 */
package com.heytap.store.product.businessbase.data.newdata

import androidx.annotation.Keep

@Keep
data class CouponVo(
    val couponMid: String? = null,
    val activityId: Long? = null,
    val couponsName: String? = null,
)
