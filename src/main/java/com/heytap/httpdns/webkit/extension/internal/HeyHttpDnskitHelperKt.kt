/*
 * Adapters that turn the extension's public types into the core library's types: log level,
 * environment, request handler and log hook. Each enum mapping is an exhaustive one-to-one when,
 * so adding a constant on either side without a branch stops compilation.
 */
@file:JvmName("HeyHttpDnskitHelperKt")

package com.heytap.httpdns.webkit.extension.internal

import com.heytap.common.LogLevel
import com.heytap.common.Logger
import com.heytap.common.iinterface.IRequestHandler
import com.heytap.httpdns.env.ApiEnv
import com.heytap.httpdns.webkit.extension.util.DnsEnv
import com.heytap.httpdns.webkit.extension.util.DnsLogLevel
import com.heytap.httpdns.webkit.extension.util.HttpRequest
import com.heytap.httpdns.webkit.extension.util.IDnsLogHook
import com.heytap.httpdns.webkit.extension.util.IHttpHandler
import com.heytap.nearx.net.IRequest
import com.heytap.nearx.net.IResponse

internal fun DnsLogLevel.toLogLevel() = when (this) {
    DnsLogLevel.LEVEL_VERBOSE -> LogLevel.LEVEL_VERBOSE
    DnsLogLevel.LEVEL_DEBUG -> LogLevel.LEVEL_DEBUG
    DnsLogLevel.LEVEL_INFO -> LogLevel.LEVEL_INFO
    DnsLogLevel.LEVEL_WARNING -> LogLevel.LEVEL_WARNING
    DnsLogLevel.LEVEL_ERROR -> LogLevel.LEVEL_ERROR
    DnsLogLevel.LEVEL_NONE -> LogLevel.LEVEL_NONE
}

/**
 * Wraps the core IRequest in HttpRequest, lets the caller's handler run, then converts its
 * response back with toIResponse.
 */
internal fun IHttpHandler.toIRequestHandler() = object : IRequestHandler{
    override fun doRequest(request: IRequest): IResponse {
        return this@toIRequestHandler.doRequest(HttpRequest(request)).toIResponse()
    }
}

/**
 * Each level forwards tag, message and throwable and returns the hook's Boolean unchanged. The
 * extra vararg arguments are dropped, so the hook never sees them.
 */
internal fun IDnsLogHook.toLogHook() = object : Logger.ILogHook {
    override fun v(tag: String, msg: String, tr: Throwable?, vararg obj: Any?): Boolean {
        return this@toLogHook.v(tag, msg, tr)
    }

    override fun d(tag: String, msg: String, tr: Throwable?, vararg obj: Any?): Boolean {
        return this@toLogHook.d(tag, msg, tr)
    }

    override fun e(tag: String, msg: String, tr: Throwable?, vararg obj: Any?): Boolean {
        return this@toLogHook.e(tag, msg, tr)
    }

    override fun i(tag: String, msg: String, tr: Throwable?, vararg obj: Any?): Boolean {
        return this@toLogHook.i(tag, msg, tr)
    }

    override fun w(tag: String, msg: String, tr: Throwable?, vararg obj: Any?): Boolean {
        return this@toLogHook.w(tag, msg, tr)
    }
}

internal fun DnsEnv.toEnv() = when (this) {
    DnsEnv.RELEASE -> ApiEnv.RELEASE
    DnsEnv.TEST -> ApiEnv.TEST
    DnsEnv.DEV -> ApiEnv.DEV
}
