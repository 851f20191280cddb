/*
 * Hands out one RetryLogic per non-blank product id, held by weak reference so an unused instance
 * can be collected and is rebuilt on the next get.
 */
package com.heytap.retry

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

object RetryLogicCache {
    private val cache: ConcurrentHashMap<String, WeakReference<RetryLogic>> by lazy {
        ConcurrentHashMap<String, WeakReference<RetryLogic>>()
    }

    fun get(productId: String): RetryLogic {
        require(productId.isNotBlank()) { "productId can not be blank!" }
        val valueRef = cache[productId]
        return if (valueRef != null) {
            valueRef.get() ?: RetryLogic().also { cache[productId] = WeakReference(it) }
        } else {
            RetryLogic().also { cache[productId] = WeakReference(it) }
        }
    }
}
