/*
 * Collects network timing and count statistics in memory, one entity per route, and writes them
 * out to a database in batches. A route key is the md5 of host, destination IP, ISP, network type
 * and method. getKeyAndCacheEntity creates the entity with those fields, and the on* event methods
 * then add counts, summed times, min/max values and latency-bucket counts to it. DNS and connect
 * failures flush at most once per 30 seconds, while each call success or failure flushes at once.
 * A flush copies the map, empties it and hands the copy to one background thread for writing, so
 * the map only holds stats gathered since the last flush.
 */
package com.heytap.okhttp.extension.hubble

import com.heytap.common.Logger
import com.heytap.nearx.cloudconfig.util.md5
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object HubbleCache {

    const val TAG = "HubbleLog"

    // <KEY, HubbleEntity>
    private val cache: ConcurrentHashMap<String, HubbleEntity> by lazy {
        ConcurrentHashMap<String, HubbleEntity>()
    }

    /**
     * Returns the live map, so changes made by a caller change what the next flush writes.
     */
    fun getCache1(): ConcurrentHashMap<String, HubbleEntity> {
        return cache
    }

    fun getCacheSize(): Int {
        return cache.size
    }

    /**
     * Zero means no flush time has been recorded yet. It is set on the worker thread after writes
     * finish, so the 30-second gate measures from the last completed flush.
     */
    private var lastUpdateTime: Long = 0

    /**
     * A single thread runs the flushes in the order they are submitted. Up to 5000 can wait in the
     * queue; beyond that DiscardPolicy drops the flush and its entries, which have already been
     * removed from the cache.
     */
    private var cacheExecutor: ThreadPoolExecutor = ThreadPoolExecutor(
        1, 1,
        60L, TimeUnit.SECONDS,
        LinkedBlockingQueue<Runnable>(5000), CacheThreadFactory(),
        ThreadPoolExecutor.DiscardPolicy()
    )

    fun getKeyAndCacheEntity(
        network_type: String, isp: String, method: String,
        dest_ip: String, host: String
    ): String {
        // The fields are joined with no separator, so only the combined string decides the key.
        val key = md5(host + dest_ip + isp + network_type + method)
        // The descriptive fields are stored only when the key is new; an existing entity keeps its
        // original values.
        checkAndCache(key, network_type, isp, method, dest_ip, host)
        return key
    }

    ////////////////////////////////////////////////////////////////
    fun onConnectStart(key: String, logger: Logger) {
        logger.d(TAG, "HubbleCache: onConnectStart key = $key")
        val hubbleEntity = checkAndCache(key, logger)
        if (hubbleEntity != null) {
            hubbleEntity.connect_cnt += 1
        }
    }

    fun onConnectSuc(key: String, time: Long, logger: Logger) {
        logger.d(TAG, "HubbleCache: onConnectSuc key = $key")
        val hubbleEntity = checkAndCache(key, logger)
        if (hubbleEntity != null) {
            hubbleEntity.connect_suc_cnt += 1
            hubbleEntity.connect_tm = hubbleEntity.connect_tm + time
            if (hubbleEntity.connect_max_tm < time) {
                hubbleEntity.connect_max_tm = time
            }
            // Zero stands for no sample yet, so the first success sets the minimum directly; for
            // example, times of 120 and then 80 leave a minimum of 80.
            if (hubbleEntity.connect_min_tm == 0L) {
                hubbleEntity.connect_min_tm = time
            } else {
                if (hubbleEntity.connect_min_tm > time) {
                    hubbleEntity.connect_min_tm = time
                }
            }

            // The buckets are cumulative. A 400 ms connect counts in the 500ms, 1s and 3s buckets
            // but not in 300ms, and anything over 3000 ms only adds to the success count and the
            // total time.
            if (time <= 300) {
                hubbleEntity.connect_300ms_cnt += 1
                hubbleEntity.connect_500ms_cnt += 1
                hubbleEntity.connect_1s_cnt += 1
                hubbleEntity.connect_3s_cnt += 1
            } else if (time <= 500) {
                hubbleEntity.connect_500ms_cnt += 1
                hubbleEntity.connect_1s_cnt += 1
                hubbleEntity.connect_3s_cnt += 1
            } else if (time <= 1000) {
                hubbleEntity.connect_1s_cnt += 1
                hubbleEntity.connect_3s_cnt += 1
            } else if (time <= 3000) {
                hubbleEntity.connect_3s_cnt += 1
            }
        }
    }

    /**
     * Only counts the session; this does not flush.
     */
    fun onConnect0RTT(key: String, logger: Logger) {
        val hubbleEntity = checkAndCache(key, logger)
        if (hubbleEntity != null) {
            hubbleEntity.connect_session_cnt += 1
        }
    }

    fun onConnectFail(key: String, logger: Logger) {
        logger.d(TAG, "HubbleCache: onConnectFail key = $key")
        val hubbleEntity = checkAndCache(key, logger)
        if (hubbleEntity != null) {
            hubbleEntity.connect_fail_cnt += 1
        }
        // Time-gated flush; see checkAndUpdateDataBase.
        checkAndUpdateDataBase(true, logger)
    }

    fun onDnsStart(key: String, logger: Logger) {
        logger.d(TAG, "HubbleCache: onDnsStart key = $key")
        val hubbleEntity = checkAndCache(key, logger)
        if (hubbleEntity != null) {
            hubbleEntity.dns_cnt += 1
        }
    }

    fun onDnsSuc(key: String, time: Long, logger: Logger) {
        logger.d(TAG, "HubbleCache: onDnsSuc key = $key")
        val hubbleEntity = checkAndCache(key, logger)
        if (hubbleEntity != null) {
            hubbleEntity.dns_suc_cnt += 1
            hubbleEntity.dns_tm = hubbleEntity.dns_tm + time
            if (hubbleEntity.dns_max_tm < time) {
                hubbleEntity.dns_max_tm = time
            }
            if (hubbleEntity.dns_min_tm == 0L) {
                hubbleEntity.dns_min_tm = time
            } else {
                if (hubbleEntity.dns_min_tm > time) {
                    hubbleEntity.dns_min_tm = time
                }
            }
        }
    }

    fun onDnsFail(key: String, logger: Logger) {
        logger.d(TAG, "HubbleCache: onDnsFail key = $key")
        val hubbleEntity = checkAndCache(key, logger)
        if (hubbleEntity != null) {
            hubbleEntity.dns_fail_cnt += 1
        }
        checkAndUpdateDataBase(true, logger)
    }

    fun onCallFail(key: String, logger: Logger) {
        logger.d(TAG, "HubbleCache: onCallFail key = $key")
        val hubbleEntity = checkAndCache(key, logger)
        if (hubbleEntity != null) {
            // Both failures and successes add to call_cnt, so the failures equal call_cnt minus
            // call_suc_cnt.
            hubbleEntity.call_cnt += 1
        }
        // Passing false skips the 30-second gate, so every failed call flushes at once.
        checkAndUpdateDataBase(false, logger)
    }

    fun onCallSuc(key: String, time: Long, logger: Logger) {
        logger.d(TAG, "HubbleCache: onCallSuc key = $key")
        val hubbleEntity = checkAndCache(key, logger)
        if (hubbleEntity != null) {
            hubbleEntity.call_cnt += 1
            hubbleEntity.call_suc_cnt += 1
            hubbleEntity.call_tm = hubbleEntity.call_tm + time
            if (time <= 300) {
                hubbleEntity.call_300ms_cnt += 1
                hubbleEntity.call_500ms_cnt += 1
                hubbleEntity.call_1s_cnt += 1
                hubbleEntity.call_3s_cnt += 1
            } else if (time <= 500) {
                hubbleEntity.call_500ms_cnt += 1
                hubbleEntity.call_1s_cnt += 1
                hubbleEntity.call_3s_cnt += 1
            } else if (time <= 1000) {
                hubbleEntity.call_1s_cnt += 1
                hubbleEntity.call_3s_cnt += 1
            } else if (time <= 3000) {
                hubbleEntity.call_3s_cnt += 1
            }
            // Every successful call also flushes at once, with no time gate.
            checkAndUpdateDataBase(false, logger)
        }
    }

    fun onHeaderStart(key: String, logger: Logger) {
        logger.d(TAG, "HubbleCache: onHeaderStart key = $key")
        val hubbleEntity = checkAndCache(key, logger)
        if (hubbleEntity != null) {
            hubbleEntity.header_cnt += 1
        }
    }

    fun onHeaderSuc(key: String, time: Long, logger: Logger) {
        logger.d(TAG, "HubbleCache: onHeaderSuc key = $key")
        val hubbleEntity = checkAndCache(key, logger)
        if (hubbleEntity != null) {
            hubbleEntity.header_suc_cnt += 1
            // Headers keep only a count and a summed time, with no min, max or buckets.
            hubbleEntity.header_tm = hubbleEntity.header_tm + time
        }
    }


    ////////////////////////////////////////////////////////////////
    private fun checkAndCache(key: String, logger: Logger): HubbleEntity? {
        val hubbleEntity: HubbleEntity?
        if (!cache.containsKey(key)) {
            logger.e(TAG, "HubbleCache: checkAndCache !cache.containsKey(key) key = $key")
            hubbleEntity = HubbleEntity()
            hubbleEntity.key = key
            cache[key] = hubbleEntity
        } else {
            // get returns null if another thread cleared the key after the containsKey check, and
            // callers then skip the update.
            hubbleEntity = cache[key]
        }
        return hubbleEntity
    }

    /**
     * Used by getKeyAndCacheEntity, so a new entity gets all its route fields filled in.
     */
    private fun checkAndCache(
        key: String,
        network_type: String,
        isp: String,
        method: String,
        dest_ip: String,
        host: String
    ): HubbleEntity? {
        val hubbleEntity: HubbleEntity?
        if (!cache.containsKey(key)) {
            hubbleEntity = HubbleEntity()
            hubbleEntity.key = key
            hubbleEntity.network_type = network_type
            hubbleEntity.isp = isp
            hubbleEntity.method = method
            hubbleEntity.dest_ip = dest_ip
            hubbleEntity.host = host
            cache[key] = hubbleEntity
        } else {
            hubbleEntity = cache[key]
        }
        return hubbleEntity
    }

    /**
     * With isCheckTime false it always flushes. With true it flushes only if 30 s have passed: for
     * example, with lastUpdateTime at 10000, a call at 25000 returns and a call at 41000 flushes.
     */
    private fun checkAndUpdateDataBase(isCheckTime: Boolean, logger: Logger) {
        logger.d(TAG, "HubbleCache: checkAndUpdateDataBase")
        if (isCheckTime) {
            val curTime = System.currentTimeMillis()
            // The first time-gated call only starts the clock; nothing is written.
            if (lastUpdateTime == 0L) {
                logger.w(TAG, "HubbleCache: checkAndUpdateDataBase：No database cache for the first detection ")
                lastUpdateTime = curTime
                return
            }
            if (curTime - lastUpdateTime < 30000) {
                logger.w(TAG, "HubbleCache: checkAndUpdateDataBase： Not enough time interval")
                return
            }
        }
        updateDatabase(logger)
    }

    private fun updateDatabase(logger: Logger) {
        logger.d(TAG, "HubbleCache: updateDatabase cache.size = " + cache.size)
        // The snapshot lets new events go into fresh entities while the worker writes the old
        // ones.
        val tempMap = ConcurrentHashMap<String, HubbleEntity>(cache.size)
        tempMap.putAll(cache)
        cache.clear()
        cacheExecutor.execute({
            val database = HubbleDao.getDataBase(logger)
            for (entity in tempMap.values) {
                // If getDataBase returns null, nothing is written and the snapshot's stats are
                // lost, because the cache was already cleared.
                database?.updateHubbleEntity(entity)
            }
            lastUpdateTime = System.currentTimeMillis()
        })
    }

    private class CacheThreadFactory : ThreadFactory {
        /**
         * Names the thread with its id, for example HubbleCacheThreadPool-42.
         */
        override fun newThread(r: Runnable): Thread {
            val t = Thread(r)
            t.name = java.lang.String.format(
                "%s-%d", "HubbleCacheThreadPool",
                java.lang.Long.valueOf(t.id)
            )
            return t
        }
    }
}
