package com.heytap.store.base.core.util

/**
 * 请求成功但没有数据。
 */
class EmptyException(message: String = "empty data") : Exception(message)
