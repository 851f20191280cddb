/*
 * Points exchange; its success result carries the same type as the base default.
 */
package com.heytap.store.product_support.dispatcher

import com.heytap.store.product_support.data.OrderType

/**
 * description 积分兑换
 */
class IntegralExchangeDispatcher : IntegralDispatcher() {
    override val type: OrderType = OrderType.ORDER_TYPE_INTEGRAL_ORDER

}
