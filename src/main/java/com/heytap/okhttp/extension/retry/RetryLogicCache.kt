/*
 * Keeps one RetryLogic per product id, held weakly, so repeat lookups share an instance while
 * something still references it.
 */
package com.heytap.okhttp.extension.retry

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

object RetryLogicCache {
    private val cache: ConcurrentHashMap<String, WeakReference<RetryLogic>> by lazy {
        ConcurrentHashMap()
    }

    fun get(productId: String): RetryLogic {
        if (productId.isBlank()) throw IllegalArgumentException("productId can not be blank!")
        var logic: RetryLogic? = null
        cache[productId]?.get()?.apply {
            logic = this
        }
        // Also taken when the earlier instance was garbage collected; the fresh instance has not
        // subscribed to any config yet.
        if (logic == null) {
            logic = RetryLogic()
            cache[productId] = WeakReference(logic)
        }
        return logic!!
    }
}
