/*
 * Holds one price entry with an optional coupon, and formats the raw price and numeric status as
 * display text.
 */
package com.heytap.store.product.productdetail.data.bean

import com.heytap.store.product.businessbase.data.newdata.CouponVo

data class RealPriceBean(
    var price: String = "",
    var name: String = "",
    var type: Int = 0,
    var status: Int = 0,
    var coupon: CouponVo? = null
) {
    //展示价格：￥+价格
    fun getShowPrice(): String {
        // The price is inserted unchanged, so the empty default yields only the currency sign.
        return "￥$price"
    }

    //状态文案：0 领券，1 已领取，其他 已抢光
    fun getStatusText(): String {
        return when (status) {
            0 -> {
                "领券"
            }

            1 -> {
                "已领取"
            }

            else -> {
                "已抢光"
            }
        }
    }
}
