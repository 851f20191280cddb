/*
 * One cloud-config retry rule: a host and its retry count, kept as text.
 */
package com.heytap.okhttp.extension.retry

import com.heytap.annotation.Keep
import com.heytap.nearx.cloudconfig.anotation.FieldIndex

@Keep
data class RetryEntity(
    @FieldIndex(index = 1)
    val retryUrl: String = "",//重试地址
    @FieldIndex(index = 2)
    val retryCount: String = "" //重试次数
)
