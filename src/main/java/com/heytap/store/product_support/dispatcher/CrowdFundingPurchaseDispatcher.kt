/*
 * Runs the shared purchase setup, adds the crowdfunding id and type to the order map, then starts
 * the buy order.
 */
package com.heytap.store.product_support.dispatcher

import com.heytap.store.product_support.data.OrderParamsData

/**
 * description 众筹购买流程
 */
class CrowdFundingPurchaseDispatcher : PurchaseDispatcher() {

    override fun finallyAction(
        orderList: MutableMap<String, String>,
        orderParams: OrderParamsData
    ) {
        super.finallyAction(orderList, orderParams)
        // A null id is stored as an empty string, so the cfId key is always present.
        orderList["cfId"] = orderParams.crowdFundingId ?: ""
        // A null or empty type falls back to "1".
        orderList["cfType"] = if (orderParams.crowdFundingType.isNullOrEmpty()) {
            "1"
        } else {
            orderParams.crowdFundingType!!
        }
        startBuyOrder(orderList)
    }
}
