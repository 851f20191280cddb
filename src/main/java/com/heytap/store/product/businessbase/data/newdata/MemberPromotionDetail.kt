package com.heytap.store.product.businessbase.data.newdata

import androidx.annotation.Keep

/**
 * 计算会员会籍详情
 */
@Keep
data class MemberPromotionDetail(
    val memberLevel: Int? = null,
    val memberDesc: String? = null,
    val status: Int? = null,
    val growthValueUpgrade: Int? = null,
    val rate: Int? = null,
    val growthValue: Int? = null,
    val desc: String? = null,
    val rights: List<PromotionDetail>? = null,
    val style: MemberStyle? = null
)
