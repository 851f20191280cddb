/*
 * Groups deposit and final-payment values into an immutable data class whose nullable properties
 * all default to null.
 */
package com.heytap.store.product.businessbase.data.newdata

import androidx.annotation.Keep

/**
 * The two show flags are Int rather than Boolean, and finalPayFee is a String while downpay is a
 * Double.
 */
@Keep
data class DepositActivityForm(
    val downpay: Double? = null,
    val downpayOffset: Double? = null,
    val isShowDownpayTime: Int? = null,
    val downpayStartTime: Long? = null,
    val downpayEndTime: Long? = null,
    val isShowFinalPayFeeTime: Int? = null,
    val finalPayFee: String? = null,
    val finalPayFeeStartTime: Long? = null,
    val finalPayFeeEndTime: Long? = null,
    val processDesc: String? = null,
)
