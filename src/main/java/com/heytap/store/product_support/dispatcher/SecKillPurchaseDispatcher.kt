/*
 * Runs the base finishing step, then tags the order map with the sec-kill round id (empty when
 * absent) and starts the buy order.
 */
package com.heytap.store.product_support.dispatcher

import com.heytap.store.product_support.data.OrderParamsData

class SecKillPurchaseDispatcher : PurchaseDispatcher() {

    override fun finallyAction(
        orderList: MutableMap<String, String>,
        orderParams: OrderParamsData
    ) {
        super.finallyAction(orderList, orderParams)
        orderList["secKillRoundId"] = orderParams.secKillId ?: ""
        startBuyOrder(orderList)
    }
}
