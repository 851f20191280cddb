package com.heytap.store.product_support.data

/** What an order action did, so the product page knows how to answer it. */
enum class OrderType {
    ORDER_TYPE_ADD_CART,
    ORDER_TYPE_ADD_BUY,
    ORDER_TYPE_PRE_SELL,
    ORDER_TYPE_PRE_ORDAIN,
    ORDER_TYPE_ARRIVAL_NOTICE,
    ORDER_TYPE_INTEGRAL_LOGIN,
    ORDER_TYPE_INTEGRAL_ORDER,
    ORDER_TYPE_INTEGRAL_GET_INTEGRAL
}
