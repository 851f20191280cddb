package com.heytap.store.base.core.util.statistics.bean

/**
 * 保存的最近一次 utm 来源（JSON）
 */
class UtmBean {
    var latest_utm_source: String = ""
}
