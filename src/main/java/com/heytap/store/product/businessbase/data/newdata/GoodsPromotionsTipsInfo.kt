/*
 * Holds one promotion tip: a description, an optional jump link, a promotion-or-extra-gift flag
 * and a subtitle.
 */
package com.heytap.store.product.businessbase.data.newdata

import androidx.annotation.Keep

@Keep
data class GoodsPromotionsTipsInfo(
    val desc: String? = null,//描述
    val link: String? = null,//促销跳转链接
    val isExtra: Int? = null,  //0 是促销  1额外赠送
    val subDesc: String? = null//副描述
)
