/*
 * String constants for button event types, grouped into a class named ButtonBeanKt by JvmName;
 * without it Kotlin would name it ButtonBeanKtKt.
 */
@file:JvmName("ButtonBeanKt")

package com.heytap.store.product.businessbase.data.newdata

/**
 * Only this constant's value differs from its name.
 */
const val EVENT_TYPE_REDIRECT="INSERT_AND_REDIRECT"
const val EVENT_TYPE_INSERT="INSERT"
const val EVENT_TYPE_DOWNPAY="DOWNPAY"
const val EVENT_TYPE_ATTEND="ATTEND"
const val EVENT_TYPE_GETINTEGRAL="GETINTEGRAL"
const val EVENT_TYPE_GOODS_SUBSCRIBE="GOODS_SUBSCRIBE"
const val EVENT_TYPE_STOCK_SUBSCRIBE="STOCK_SUBSCRIBE"
const val EVENT_TYPE_INTEGRAL_ORDER="INTEGRAL_ORDER"
const val EVENT_TYPE_INTEGRAL_LOGIN="INTEGRAL_LOGIN"
