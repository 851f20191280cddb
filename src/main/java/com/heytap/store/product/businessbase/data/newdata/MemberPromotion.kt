package com.heytap.store.product.businessbase.data.newdata

import androidx.annotation.Keep

/**
 * 计算会员会籍
 */
@Keep
data class MemberPromotion(
    val curMemberLevel: Int? = null,
    val curMemberDesc: String? = null,
    val slideSwitch: Boolean? = null,
    val showAllSwitch: Boolean? = null,
    val promotionTags: List<String>? = null,
    val promotionDetails: List<MemberPromotionDetail>? = null,
    val style: MemberStyle? = null
)
