/*
 * Points sign-in; its immediate success result carries the points login order type.
 */
package com.heytap.store.product_support.dispatcher

import com.heytap.store.product_support.data.OrderType

/**
 * description 积分签到
 */
class IntegralLoginDispatcher : IntegralDispatcher() {

    override val type: OrderType = OrderType.ORDER_TYPE_INTEGRAL_LOGIN
}
