/*
 * Mutable holder of an optional seckill id and remaining time, both defaulting to null.
 */
package com.heytap.store.product.productdetail.data

data class SecKillActivityEntity(
    var secKillId: Long? = null,
    // 剩余时间
    var refreshTime: Int? = null
)
