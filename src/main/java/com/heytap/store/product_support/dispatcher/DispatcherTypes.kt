package com.heytap.store.product_support.dispatcher

/** The kind of action an order button starts. */
enum class ProductActionType { SHOP_CART, PURCHASE, PREORDAIN, PRE_SELL, INTEGRAL }

/** The kind of purchase. */
enum class PurchaseType(val value: Int) { NORMAL(0), CROWD_FUNDING(1), GROUP_BUY(2), SEC_KILL(3) }

/** The kind of credits (integral) action. */
enum class IntegralType(val value: Int) { INTEGRAL_GET(0), INTEGRAL_EXCHANGE(1), INTEGRAL_LOGIN(2) }

/** The kind of reservation. */
enum class SubscribeActionType(val value: Int) { PRE_ORDAIN(1), ARRIVAL_NOTICE(2) }
