/*
 * Holds an optional text and link for a price tag's bottom tip.
 */
package com.heytap.store.product.businessbase.data.newdata

import androidx.annotation.Keep

@Keep
data class PromotionBottomTips(
    val desc: String? = null,
    val link: String? = null,
)
