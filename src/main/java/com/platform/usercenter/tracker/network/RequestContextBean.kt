/*
 * Base bean for reported request context; toJson serialises the runtime subclass with Gson,
 * returning null if that throws.
 */
package com.platform.usercenter.tracker.network

import androidx.annotation.Keep

import com.google.gson.Gson

/**
 * 用于保存请求头和相关可上报信息的基类。对于一个新的app，请针对需求进行子类设计。
 */
@Keep
open class RequestContextBean(val userTraceId: String) {
    fun toJson(): String? {
        try {
            return Gson().toJson(this)
        } catch (t: Throwable) {

        }
        return null
    }
}
