/*
 * Picks the dispatcher for a product action. Cart and pre-sale get fixed dispatchers and ignore
 * the subtype. Purchase, reservation and points pass the subtype to their own factories.
 */
package com.heytap.store.product_support.dispatcher

/**
 * description 购买和加入，购物车 订单触发类 工厂类
 */
class ProductDispatcherFactory {

    companion object {

        fun createDispatcher(type: ProductActionType, subType: Int): BaseDispatcher {
            when (type) {
                ProductActionType.SHOP_CART -> {
                    return ShopCartDispatcher()
                }
                ProductActionType.PURCHASE -> {
                    return PurchaseDispatcherFactory.createDispatcher(subType)
                }
                ProductActionType.PREORDAIN -> {
                    return SubscribeDispatcherFactory.createDispatcher(subType)
                }
                ProductActionType.PRE_SELL -> {
                    return PreSellPurchaseDispatcher()
                }
                ProductActionType.INTEGRAL -> {
                    return IntegralDispatcherFactory.createDispatcher(subType)
                }
            }
        }
    }

}
