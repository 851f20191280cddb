/*
 * Handles add-to-cart: finallyAction puts the product id and a quickbuy flag of "0" into the order
 * map, then addToShopCart sends it through ProductOrderApi.addBuy and reports the outcome once
 * through resultCallback, as an OrderResponseData typed as add-cart.
 */
package com.heytap.store.product_support.dispatcher

import com.heytap.network.RetrofitManager
import com.heytap.store.base.core.util.request
import com.heytap.store.product_support.api.ProductOrderApi
import com.heytap.store.product_support.data.OrderParamsData
import com.heytap.store.product_support.data.OrderResponseData
import com.heytap.store.product_support.data.OrderType

class ShopCartDispatcher : BaseDispatcher() {

    private fun addToShopCart(params: MutableMap<String, String>) {
        val order = OrderResponseData().apply {
            type = OrderType.ORDER_TYPE_ADD_CART
        }
        // Shows the final request parameters to any observer before the request is sent.
        parameterCallback?.invoke(params)
        request(RetrofitManager.getApiService(ProductOrderApi::class.java).addBuy(params), null,
            onFailure = {
                resultCallback?.invoke(order.apply {
                    success = false
                    throwable = it
                })
            }, onSuccess = {
                resultCallback?.invoke(order.apply {
                    this.success = true
                    this.errorMessage = it.meta?.errorMessage ?: ""
                    // Success is set true for any response that reaches onSuccess; missing meta
                    // fields become an empty message and a code of -1, for the caller to inspect.
                    this.code = it.meta?.code ?: -1
                    this.cartId = it.cartId ?: ""
                    this.cartDraftMark = it.cartDraftMark ?: ""
                })
            }
        )
    }

    override fun finallyAction(
        orderList: MutableMap<String, String>,
        orderParams: OrderParamsData
    ) {
        orderList["id"] = orderParams.id ?: ""
        orderList["quickbuy"] = "0"
        addToShopCart(orderList)
    }
}
