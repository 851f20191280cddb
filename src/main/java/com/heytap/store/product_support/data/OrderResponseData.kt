package com.heytap.store.product_support.data

/**
 * The outcome of an order action: whether the request went through (success), the server's code
 * and message, and what the action left behind (cart id, draft mark).
 */
class OrderResponseData {
    var type: OrderType = OrderType.ORDER_TYPE_ADD_BUY
    var success: Boolean = false
    val isSuccess: Boolean
        get() = success
    var code: Int = -1
    var errorMessage: String = ""
    var throwable: Throwable? = null
    var cartId: String = ""
    var cartDraftMark: String = ""
}
