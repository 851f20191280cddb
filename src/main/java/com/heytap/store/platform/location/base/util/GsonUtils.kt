package com.heytap.store.platform.location.base.util

/**
 * JSON 转换，即商城基础库的 GsonUtils。
 */
typealias GsonUtils = com.heytap.store.base.core.util.GsonUtils
