/*
 * Maps an integer purchase type to a new dispatcher, matching it against the four PurchaseType
 * values.
 */
package com.heytap.store.product_support.dispatcher

class PurchaseDispatcherFactory {

    companion object {

        /**
         * Unmatched types fall back to NormalPurchaseDispatcher, so every call returns a usable
         * dispatcher and a new instance.
         */
        fun createDispatcher(type: Int): PurchaseDispatcher {
            return when (type) {
                PurchaseType.NORMAL.value ->
                    NormalPurchaseDispatcher()
                PurchaseType.CROWD_FUNDING.value ->
                    CrowdFundingPurchaseDispatcher()
                PurchaseType.GROUP_BUY.value ->
                    GroupBuyPurchaseDispatcher()
                PurchaseType.SEC_KILL.value ->
                    SecKillPurchaseDispatcher()
                else -> NormalPurchaseDispatcher()
            }
        }

    }
}
