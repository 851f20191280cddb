/*
 * Generic result callback: onSuccess may receive null, and onFailed carries a numeric code and a
 * message.
 */
package com.heytap.store.platform.location.base.listener

/**
 * 定位结果回调。
 */
interface LocationListener<T> {
    fun onSuccess(locationInfo: T?)
    fun onFailed(code: Int, message: String)
}
