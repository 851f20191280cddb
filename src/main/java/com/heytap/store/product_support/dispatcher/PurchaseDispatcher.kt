/*
 * finallyAction fills the map with the shared order fields, an id and quickbuy. startBuyOrder
 * first shows the map to parameterCallback, then posts it to ProductOrderApi.addBuy. It reports an
 * ORDER_TYPE_ADD_BUY result through resultCallback, marked successful or failed. Each
 * startBuyOrder call builds its own result object.
 */
package com.heytap.store.product_support.dispatcher

import com.heytap.network.RetrofitManager
import com.heytap.store.base.core.util.request
import com.heytap.store.product_support.api.ProductOrderApi
import com.heytap.store.product_support.data.OrderParamsData
import com.heytap.store.product_support.data.OrderResponseData
import com.heytap.store.product_support.data.OrderType

/**
 * Buys now: the goods are put in a quick-buy cart (quickbuy=1); on success the product page opens
 * the order confirmation page.
 */
open class PurchaseDispatcher : BaseDispatcher() {

    override fun finallyAction(orderList: MutableMap<String, String>, orderParams: OrderParamsData) {
        putOrderFields(orderList, orderParams)
        // When no id is given the sku id is used, e.g. id null with skuId "123" sends id=123.
        orderList["id"] = orderParams.id ?: orderParams.skuId
        orderList["quickbuy"] = "1"
    }

    protected fun startBuyOrder(orderList: MutableMap<String, String>) {
        val order = OrderResponseData().apply { type = OrderType.ORDER_TYPE_ADD_BUY }
        // The callback runs before the request is sent, so it sees the finished map.
        parameterCallback?.invoke(orderList)
        request(RetrofitManager.getApiService(ProductOrderApi::class.java).addBuy(orderList), null,
            onFailure = {
                resultCallback?.invoke(order.apply {
                    success = false
                    throwable = it
                })
            }, onSuccess = {
                resultCallback?.invoke(order.apply {
                    success = true
                    errorMessage = it.meta?.errorMessage ?: ""
                    // -1 stands for an answer that has no meta; the other missing fields fall back
                    // to "".
                    code = it.meta?.code ?: -1
                    cartId = it.cartId ?: ""
                    cartDraftMark = it.cartDraftMark ?: ""
                })
            })
    }
}
