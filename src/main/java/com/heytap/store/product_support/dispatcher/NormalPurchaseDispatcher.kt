/*
 * Plain purchase: runs the shared purchase setup on the order map, then starts the buy order
 * without adding fields.
 */
package com.heytap.store.product_support.dispatcher

import com.heytap.store.product_support.data.OrderParamsData

/**
 * description 普通购买流程
 */
class NormalPurchaseDispatcher : PurchaseDispatcher() {

    override fun finallyAction(orderList: MutableMap<String, String>, orderParams: OrderParamsData) {
        super.finallyAction(orderList, orderParams)
        startBuyOrder(orderList)
    }
}
