/*
 * Pre-sale purchase: finallyAction adds the SKU id to the order map and posts it to the
 * down-payment endpoint. The outcome is reported to the callback as a pre-sale response. Unlike
 * the purchase dispatchers it extends the base dispatcher directly and never calls startBuyOrder.
 */
package com.heytap.store.product_support.dispatcher

import com.heytap.network.RetrofitManager
import com.heytap.store.base.core.util.request
import com.heytap.store.product_support.api.ProductOrderApi
import com.heytap.store.product_support.data.OrderParamsData
import com.heytap.store.product_support.data.OrderResponseData
import com.heytap.store.product_support.data.OrderType

/**
 * description 预售购买流程
 */
class PreSellPurchaseDispatcher : BaseDispatcher() {

    private fun startDownPay(map: MutableMap<String, String>) {
        val data = OrderResponseData().apply {
            type = OrderType.ORDER_TYPE_PRE_SELL
        }
        // Both outcomes fill the same response object created for this call; nothing is reported
        // when no callback is set.
        RetrofitManager.getApiService(ProductOrderApi::class.java).downPay(map).request(
                errorBlock = {
                    resultCallback?.run {
                        data.success = false
                        // On error the throwable is passed on while code and errorMessage keep
                        // their defaults.
                        data.throwable = it
                        invoke(data)
                    }
                },
                successBlock = {
                    resultCallback?.run {
                        // Success only means the request completed; the server's meta code, -1
                        // when absent, and its error message are passed on for the callback to
                        // inspect.
                        data.success = true
                        data.errorMessage = it.meta?.errorMessage ?: ""
                        data.code = it.meta?.code ?: -1
                        invoke(data)
                    }
                }
        )
    }

    override fun finallyAction(orderList: MutableMap<String, String>, orderParams: OrderParamsData) {
        // Overwrites any skuId already in the map.
        orderList["skuId"] = orderParams.skuId
        startDownPay(orderList)
    }
}
