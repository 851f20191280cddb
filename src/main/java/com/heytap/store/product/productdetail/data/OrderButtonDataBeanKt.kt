/*
 * JvmName keeps the Java class name OrderButtonDataBeanKt, and the integer and string codes are
 * compile-time constants.
 */
@file:JvmName("OrderButtonDataBeanKt")

package com.heytap.store.product.productdetail.data

const val ORDER_URL_QUICK_BUY_VALUE_ADD_BUY: Int = 1
const val ORDER_URL_QUICK_BUY_VALUE_PRE_SELL: Int = 2

const val ORDER_PARAMS_CROW_FUNDING_FULL_SUPPORT: String = "1"
const val ORDER_PARAMS_CROW_FUNDING_ONE_SUPPORT: String = "2"
