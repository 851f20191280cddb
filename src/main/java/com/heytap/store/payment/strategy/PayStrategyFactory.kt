/*
 * Keeps one payment strategy per payMethod string inside a lazily created singleton. getStrategy
 * returns the cached strategy, or builds one through createPayStrategy, which also stores it.
 * onDestroy forwards to every cached strategy and empties the cache, so the next request builds
 * fresh instances.
 */
package com.heytap.store.payment.strategy

import com.heytap.store.payment.utils.Util
import com.heytap.store.platform.tools.ContextGetterUtils

class PayStrategyFactory private constructor() {
    /**
     * Keyed by payMethod; an entry stays until onDestroy.
     */
    private val strategyMap: MutableMap<String, AbstractPayService> = HashMap()
    /**
     * 创建支付服务工厂
     */
    private fun createPayStrategy(payMethod: String): AbstractPayService? {
        if (payMethod == PayType.ALI_PAY.payMethod || payMethod == PayType.HUABEI_BFQ_PAY.payMethod || payMethod == PayType.HUABEI_PAY.payMethod) {
            strategyMap[payMethod] = AliPay()
        } else if (payMethod == PayType.UNIONPAY_YSF_PAY.payMethod
            || payMethod == PayType.UNIONPAY_OPPO_PAY.payMethod
        ) {
            strategyMap[payMethod] = UnionPay()
        } else if (payMethod == PayType.WECHAT_PAY.payMethod) {
            // Uses the native WechatPay inside the store app and WebViewWechatPay in other hosts.
            strategyMap[payMethod] = if (Util.isStoreAPP(ContextGetterUtils.app)) WechatPay() else WebViewWechatPay()
        } else if (payMethod == PayType.HEYTAP_FQ_PAY.payMethod) {
            strategyMap[payMethod] = HeytapPay()
        } else {
            // Unknown methods fall back to AliPay and are cached under their own key.
            strategyMap[payMethod] = AliPay()
        }
        return strategyMap[payMethod]
    }

    fun onDestroy() {
        for ((_, value) in strategyMap) {
            value.onDestroy()
        }
        strategyMap.clear()
    }

    /**
     * 根据类型获得支付服务
     * @param payMethod 支付类型
     * @return 支付策略
     */
    fun getStrategy(payMethod: String): AbstractPayService? {
        val payService = strategyMap[payMethod]
        // createPayStrategy stores what it builds, so later calls get the same instance.
        return payService ?: createPayStrategy(payMethod)
    }

    companion object {

        /**
         * 单例-Kotlin版
         */
        @get:JvmName("instanceValue")
        val instance: PayStrategyFactory by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { PayStrategyFactory() }

        /**
         * The getter is renamed by JvmName, so this function gives Java callers the usual
         * getInstance name without a clash.
         */
        fun getInstance(): PayStrategyFactory = instance
    }

}
