/*
 * Hands out one TraceSettingStore per non-blank product id, held only through a WeakReference, so
 * a store nobody references can be collected and is rebuilt on the next call; the logger matters
 * only when a new store is built.
 */
package com.heytap.okhttp

import com.heytap.common.Logger
import com.heytap.okhttp.trace.TraceSettingStore
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

object TraceSettingCache {
    private val cache by lazy { ConcurrentHashMap<String, WeakReference<TraceSettingStore>>() }

    fun get(productId: String, logger: Logger?): TraceSettingStore {
        if (productId.isBlank()) {
            throw IllegalArgumentException("productId can not be blank!")
        }
        val ref = cache[productId]
        // A cleared reference falls through here and is replaced by a fresh store under the same
        // key.
        ref?.get()?.let {
            return it
        }
        val store = TraceSettingStore(logger)
        cache[productId] = WeakReference(store)
        return store
    }
}
