/*
 * Rebate data for a recommended product, covering its title, link, share poster, rebate id and the
 * sharing user.
 */
package com.heytap.store.product.productdetail.data

import androidx.annotation.Keep

/**
 * Keep tells R8 and ProGuard not to strip or rename this class.
 */
@Keep
class ProductDetailRecommendReBateBean {

    var isRebate // 该商品是否 注册活动
            = false
    var rebateTitle: String? = null // 返利标题
    var rebateUrl // 返利链接
            : String? = null
    var posterVO // 返利海报 item
            : RebateSharePosterBean? = null
    var rebateId: Long? = null
    var shareUserId: Long = 0
    var shareUserName: String? = null

}
