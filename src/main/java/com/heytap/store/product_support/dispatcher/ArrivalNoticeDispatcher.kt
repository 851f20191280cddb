/*
 * Supplies the subscribe flow with subscribe type "2" and the arrival-notice response type.
 */
package com.heytap.store.product_support.dispatcher

import com.heytap.store.product_support.data.OrderType

/**
 * description 到货通知
 */
class ArrivalNoticeDispatcher : SubscribeDispatcher() {

    override var subscribeType: String = "2"
    override var responseType: OrderType = OrderType.ORDER_TYPE_ARRIVAL_NOTICE
}
