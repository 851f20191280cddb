/*
 * Maps a points subtype number to the matching points dispatcher.
 */
package com.heytap.store.product_support.dispatcher

/**
 * description 积分getDispatcher工厂类
 */
class IntegralDispatcherFactory {

    companion object {

        fun createDispatcher(type: Int): BaseDispatcher {
            // Any number that matches no listed IntegralType value falls back to the get-points
            // dispatcher.
            return when(type){
                IntegralType.INTEGRAL_GET.value -> IntegralGetDispatcher()
                IntegralType.INTEGRAL_EXCHANGE.value -> IntegralExchangeDispatcher()
                IntegralType.INTEGRAL_LOGIN.value -> IntegralLoginDispatcher()
                else -> IntegralGetDispatcher()
            }
        }
    }

}
