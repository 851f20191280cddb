/*
 * Reservation flow: supplies subscribe type "1" and the pre-order response type.
 */
package com.heytap.store.product_support.dispatcher

import com.heytap.store.product_support.data.OrderType

/**
 * description 预约
 */
class PreOrdainDispatcher : SubscribeDispatcher() {

    override var subscribeType: String = "1"
    override var responseType: OrderType = OrderType.ORDER_TYPE_PRE_ORDAIN

}
