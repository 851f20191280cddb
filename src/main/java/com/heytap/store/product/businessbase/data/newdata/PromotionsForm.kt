/*
 * Collects promotion names, PromotionDetail entries and Tag lists; dialogPromotionTips has no
 * default, so every constructor call must pass it, and it stays reassignable.
 */
package com.heytap.store.product.businessbase.data.newdata

import androidx.annotation.Keep

@Keep
data class PromotionsForm(
    val nameList: MutableList<String>? = null,
    val detail: MutableList<PromotionDetail>? = null,
    val tags: List<Tag>? = null,
    var dialogPromotionTips: List<Tag>?,
)
