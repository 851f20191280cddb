package com.heytap.retry

import com.heytap.nearx.cloudconfig.anotation.Config
import com.heytap.nearx.cloudconfig.observable.Observable

/**
 * The hosts whose failed requests are retried, and how often, from the cloud config.
 */
@Config(configCode = "retry_url")
interface RetryUpdate {
    val urlOb: Observable<List<RetryEntity>>
}
