package com.heytap.store.base.core.data

/**
 * 状态页（空、错误、无网络）的文案、图片与副文案资源 id（0 为没有）。
 */
data class StatePageData(
    val textResourceId: Int,
    val drawableResourceId: Int,
    val subTextResourceId: Int
)
