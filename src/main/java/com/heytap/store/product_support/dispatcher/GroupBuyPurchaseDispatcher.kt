/*
 * Runs the shared purchase setup, marks the order as group buy with pingouEnable "1", then starts
 * the buy order.
 */
package com.heytap.store.product_support.dispatcher

import com.heytap.store.product_support.data.OrderParamsData

/**
 * description 团购购买流程
 */
class GroupBuyPurchaseDispatcher : PurchaseDispatcher() {

    override fun finallyAction(orderList: MutableMap<String, String>, orderParams: OrderParamsData) {
        super.finallyAction(orderList, orderParams)
        orderList["pingouEnable"] = "1"
        // The pingouId key is left out entirely when the id is null or empty.
        if (!orderParams.pingouId.isNullOrEmpty()) {
            orderList["pingouId"] = orderParams.pingouId ?: ""
        }
        startBuyOrder(orderList)
    }
}
