/*
 * Groups crowdfunding activity values into an immutable data class whose nullable properties all
 * default to null.
 */
package com.heytap.store.product.businessbase.data.newdata

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its properties.
 */
@Keep
data class CrowdFundingActivityForm(
    val cfId: Long? = null,
    val skuid: Int? = null,
    val price: Double? = null,
    val deliveryTime: Long? = null,
    val supportRate: Int? = null,
    val supportPerson: Long? = null,
    val goodsSpuName: String? = null,
    val lotteryAmount: Int? = null,
    val lotteryRuleDesc: String? = null,
    val lotterySupported: Int? = null,
)
