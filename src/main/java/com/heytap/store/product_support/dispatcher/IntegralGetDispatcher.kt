/*
 * Points earning; its immediate success result carries the get-points order type.
 */
package com.heytap.store.product_support.dispatcher

import com.heytap.store.product_support.data.OrderType

/**
 * description 积分获取
 *
 */
class IntegralGetDispatcher : IntegralDispatcher() {

    override val type: OrderType = OrderType.ORDER_TYPE_INTEGRAL_GET_INTEGRAL

}
