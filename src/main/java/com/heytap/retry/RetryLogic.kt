/*
 * Maps a host to a retry count from a cloud-config list that a subscription fills once
 * setCloudConfigCtrl is called; until then list is null and isRetry returns 0.
 */
package com.heytap.retry

import com.heytap.nearx.cloudconfig.CloudConfigCtrl

class RetryLogic {

    @Volatile
    private var hasInit = false

    private var list: List<RetryEntity>? = null

    fun isRetry(host: String): Int {
        list?.forEach {
            if (it.retryUrl == host) {
                return try {
                    // Counts are clamped to 0..2, so "5" gives 2 and "-3" gives 0, while a
                    // non-numeric count gives 1.
                    val count = it.retryCount.toInt()
                    when {
                        count > 2 -> 2
                        count < 0 -> 0
                        else -> count
                    }
                } catch (e: Exception) {
                    // default value
                    1
                }
            }
        }
        return 0
    }

    fun setCloudConfigCtrl(cloudConfigCtrl: CloudConfigCtrl) {
        // The double-checked flag lets only the first controller subscribe; later calls do
        // nothing.
        if (!hasInit) {
            synchronized(this) {
                if (hasInit) {
                    return
                }
                hasInit = true
            }
            cloudConfigCtrl.create(RetryUpdate::class.java)
                .urlOb.subscribe { value ->
                    list = value
                }
        }
    }
}
