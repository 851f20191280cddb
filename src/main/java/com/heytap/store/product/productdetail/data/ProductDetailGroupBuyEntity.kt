/*
 * Plain holder for one group-buy entry: avatar, user, button text, count, id and the current and
 * end times.
 */
package com.heytap.store.product.productdetail.data

data class ProductDetailGroupBuyEntity(
    var headerAvatar: String? = null,
    var userId: String? = null,
    var actionButton: String? = "",
    var numbers: Int? = null,
    var groupBuyId: Long? = null,
    var nowTime: Long? = null,
    var endTime: Long? = null//截止时间
)
