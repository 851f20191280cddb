/*
 * Tags under which the interceptor stores one path's logs and events.
 */
package com.platform.usercenter.tracker.network

data class TraceModule(val biz: String, val feature: String, val clazz: String)
