/*
 * Groups a promotion's type and title with lists of GoodsPromotionsTipsInfo and AdditionGoodsInfo;
 * every field is nullable and defaults to null.
 */
package com.heytap.store.product.businessbase.data.newdata

import androidx.annotation.Keep

@Keep
data class PromotionDetail(
    val type: String? = null,
    val title: String? = null,
    val goodsPromotionsTipsInfos: MutableList<GoodsPromotionsTipsInfo>? = null,
    val gifts: MutableList<AdditionGoodsInfo>? = null
)
