/*
 * Maps a host to a retry count from a cloud-configured rule list. setCloudConfigCtrl subscribes
 * once to the rule feed, and each emission replaces the list. isRetry reads the latest list and
 * returns 0 until the first update arrives.
 */
package com.heytap.okhttp.extension.retry

import com.heytap.nearx.cloudconfig.CloudConfigCtrl

class RetryLogic {

    @Volatile
    private var hasInit = false

    private var list: List<RetryEntity>? = null

    /**
     * The first entry whose retryUrl equals host wins. Its count is clamped to 0..2, e.g. "5"
     * gives 2 and "-1" gives 0. An unparsable count gives 1, and no match gives 0.
     */
    fun isRetry(host: String): Int {
        list?.forEach {
            if (it.retryUrl == host) {
                try {
                    val count = it.retryCount.toInt()
                    if (count < 0) {
                        return 0
                    } else if (count > 2) { // 超过2次,认为2次
                        return 2
                    }
                    return count
                } catch (e: Exception) {
                    return 1
                }
            }
        }
        return 0
    }

    /**
     * Only the first call subscribes; later calls return at once, even with another controller.
     */
    fun setCloudConfigCtrl(cloudConfigCtrl: CloudConfigCtrl) {
        if (!hasInit) {
            synchronized(this) {
                if (hasInit) {
                    return
                }
                hasInit = true
            }
        } else {
            return
        }
        val retryUpdate = cloudConfigCtrl.create(RetryUpdate::class.java)
        retryUpdate.urlOb.subscribe {
            list = it
        }
    }
}
