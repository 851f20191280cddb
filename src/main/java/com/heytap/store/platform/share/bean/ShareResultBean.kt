package com.heytap.store.platform.share.bean

import androidx.annotation.Keep

/**
 * 分享结果，经 RxBus 以 tag "share" 发出；result 为 0 表示成功。
 */
@Keep
data class ShareResultBean(
    val result: Int,
    val platform: Int = 0
)
