/*
 * Picks a subscription dispatcher by action type: pre-ordain and arrival notice get their own
 * dispatchers, and any other value gets the generic SubscribeDispatcher.
 */
package com.heytap.store.product_support.dispatcher

class SubscribeDispatcherFactory {

    companion object {

        fun createDispatcher(type : Int) : BaseDispatcher {
            return when(type) {
                SubscribeActionType.PRE_ORDAIN.value ->
                    PreOrdainDispatcher()
                SubscribeActionType.ARRIVAL_NOTICE.value ->
                    ArrivalNoticeDispatcher()
                else -> SubscribeDispatcher()
            }
        }

    }
}
