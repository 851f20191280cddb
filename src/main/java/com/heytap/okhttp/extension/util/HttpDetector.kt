/*
 * Hands out one NetworkDetectorManager per non-blank product id. A cached instance is reused while
 * something else still holds it strongly; otherwise a fresh one is built and cached. Because the
 * cache holds weak references, an entry whose manager was collected is replaced on the next create
 * call for that id.
 */
package com.heytap.okhttp.extension.util

import android.content.Context
import com.heytap.nearx.cloudconfig.CloudConfigCtrl
import com.heytap.nearx.http.detector.NetworkDetectorManager
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object HttpDetector {

    // Managers are held weakly, one per product id
    private val cache:
            ConcurrentHashMap<String, WeakReference<NetworkDetectorManager>> by lazy {
        ConcurrentHashMap<String, WeakReference<NetworkDetectorManager>>()
    }

    /**
     * threadPool is only used when a new manager is built, so a cached manager keeps the pool it
     * was first created with.
     */
    fun create(
        context: Context,
        productId: String,
        cloudConfigCtrl: CloudConfigCtrl,
        threadPool: ExecutorService = Executors.newSingleThreadExecutor()
    ): NetworkDetectorManager {
        if (!productId.isNullOrBlank()) {
            cache[productId]?.apply {
                val manager = get()
                if (manager != null) {
                    return manager
                } else {
                    // The referent was cleared by garbage collection, so the stale entry is
                    // overwritten.
                    val detectorManager =
                        NetworkDetectorManager(
                            context,
                            productId, cloudConfigCtrl, threadPool
                        )
                    cache[productId] = WeakReference(detectorManager)
                    return detectorManager
                }
            }

            val detectorManager =
                NetworkDetectorManager(
                    context,
                    productId,
                    cloudConfigCtrl,
                    threadPool
                )
            cache[productId] = WeakReference(detectorManager)
            return detectorManager

        } else {
            throw IllegalArgumentException("productId can not be blank!")
        }

    }
}
