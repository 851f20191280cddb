package com.heytap.store.base.core.util.exposure

import org.json.JSONObject

/**
 * 一次曝光埋点：事件名与属性。
 */
class Exposure(val eventName: String, val properties: JSONObject?) {

    /** 同一事件、同一属性算同一次曝光 */
    val key: String get() = eventName + (properties?.toString() ?: "")
}
