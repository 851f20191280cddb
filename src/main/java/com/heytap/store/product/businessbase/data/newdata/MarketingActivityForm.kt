/*
 * Holds one product's marketing activity forms, with one nullable field per activity kind and
 * activityType naming the kind.
 */
package com.heytap.store.product.businessbase.data.newdata

import androidx.annotation.Keep

/**
 * The class itself does not tie activityType to a non-null form field.
 */
@Keep
data class MarketingActivityForm(
    val reduce: ReduceActivityForm? = null,//优惠类
    val deposit: DepositActivityForm? = null,//预售类
    val flashSale: FlashSaleActivityForm? = null,//秒杀类
    val crowdFunding: CrowdFundingActivityForm? = null,//众筹类
    val pingou: PingouActivityForm? = null,//拼购类
    val heytap: HeytapDiscountForm? = null,
    val activityType: String? = null//活动类型（"pingou","flashSale","deposit","crowdFunding","heytap"）
)
