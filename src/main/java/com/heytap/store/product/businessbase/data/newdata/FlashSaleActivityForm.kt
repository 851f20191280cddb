/*
 * Carries one flash-sale activity for a SKU: the activity id, the sale price, the start and end
 * times and the flash time, all nullable.
 */
package com.heytap.store.product.businessbase.data.newdata

import androidx.annotation.Keep

@Keep
data class FlashSaleActivityForm(
    val fsId:Long? = null, //活动id
    val skuid:Long? = null, //商品skuid
    val price:Double? = null, //活动价
    val startTime:Long? = null,
    val endTime:Long? = null,
    val flashTime:Int? = null , //秒杀时间
)
