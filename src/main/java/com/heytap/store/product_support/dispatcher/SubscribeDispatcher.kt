/*
 * finallyAction sends a subscribe request for the product's sku id and the subscribeType. It
 * reports the outcome through resultCallback as an OrderResponseData of type responseType. The
 * request map passed in is not used; only orderParams.skuId is sent.
 */
package com.heytap.store.product_support.dispatcher

import com.heytap.network.RetrofitManager
import com.heytap.store.base.core.util.request
import com.heytap.store.product_support.api.ProductOrderApi
import com.heytap.store.product_support.data.OrderParamsData
import com.heytap.store.product_support.data.OrderResponseData
import com.heytap.store.product_support.data.OrderType

/**
 * Reserves a product (subscribeType "1": reminder when it goes on sale, "2": arrival notice).
 */
open class SubscribeDispatcher : BaseDispatcher() {
    /**
     * Subclasses override this value and responseType together to switch between the two
     * reservation kinds.
     */
    open var subscribeType: String = "1"
    open var responseType: OrderType = OrderType.ORDER_TYPE_PRE_ORDAIN

    override fun finallyAction(orderList: MutableMap<String, String>, orderParams: OrderParamsData) {
        // One result object is created per call and filled by whichever callback fires.
        val order = OrderResponseData().apply { type = responseType }
        request(RetrofitManager.getApiService(ProductOrderApi::class.java).subscribe(orderParams.skuId, subscribeType), null,
            onFailure = {
                resultCallback?.invoke(order.apply {
                    success = false
                    throwable = it
                })
            }, onSuccess = {
                resultCallback?.invoke(order.apply {
                    success = true
                    errorMessage = it.meta?.errorMessage ?: ""
                    // -1 when the answer carries no meta; errorMessage then becomes "".
                    code = it.meta?.code ?: -1
                })
            })
    }
}
