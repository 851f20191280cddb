/*
 * Records each OkHttp request's headers, body, timing and result into the tracker. intercept skips
 * blacklisted paths, may add a Report-Context header from the configured provider, captures the
 * request details, proceeds, then passes the response to handleResponse. Failed HTTP responses are
 * logged in full and traced. Successful ones are logged and traced only as the ITraceController
 * registered for the path decides. The response body is read from a cloned buffer, so the caller
 * still gets it unconsumed.
 */
package com.platform.usercenter.tracker.network

import android.util.Log

import com.platform.usercenter.network.trace.LogScope
import com.platform.usercenter.tracker.AutoEventTracker
import com.platform.usercenter.tracker.common.LogTemp

import java.io.IOException

import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

import okio.Buffer

/**
 * Http 拦截器
 * 拦截业务请求数据并进行日志记录
 */
class NetworkTraceInterceptor : Interceptor {
    companion object {
        private const val TAG = "NetworkTraceInterceptor"
        private const val KEY_API = "api"
        private const val KEY_METHOD_ID = "method_id"
        private const val KEY_HEADERS = "headers"
        private const val KEY_HOST = "host"
        private const val KEY_COST = "cost"
        private const val KEY_PARAMS = "params"
        private const val KEY_RESPONSE = "response"
        private const val KEY_ERROR_CODE = "error_code"
        private const val KEY_ERROR_MSG = "error_msg"
        private const val NETWORK_METHOD_ID = "network_trace"
        const val KEY_USER_TRACE_ID = "userTraceId"
        private const val REPORT_CONTEXT = "Report-Context"
        /**
         * Names are matched case-insensitively in headersToString, and their values are replaced
         * by a placeholder.
         */
        private val REDACTED_HEADERS = setOf("Authorization", "Proxy-Authorization", "Cookie", "Set-Cookie")
    }

    private fun headersToString(headers: Headers): String {
        val sb = StringBuilder()
        for (i in 0 until headers.size()) {
            val name = headers.name(i)
            val redact = REDACTED_HEADERS.any { it.equals(name, ignoreCase = true) }
            sb.append(name).append(": ").append(if (redact) "██" else headers.value(i)).append('\n')
        }
        return sb.toString()
    }

    /**
     * The body is written into a local buffer and read as UTF-8 whatever its content type; on
     * failure the fixed text "transfer error" is returned.
     */
    private fun bodyToString(requestBody: RequestBody): String {
        return try {
            val buffer = Buffer()
            requestBody.writeTo(buffer)
            buffer.readUtf8()
        } catch (e: Exception) {
            Log.e(TAG, "transfer request body to string error: ${e.message}")
            "transfer error"
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val options = AutoEventTracker.instance.networkConfig
        var request: Request = chain.request()
        val url = request.url()
        // Only the encoded path is matched, so query strings do not matter; blacklisted requests
        // get neither the header nor any logging.
        if (options.blackList.contains(url.encodedPath())) {
            return chain.proceed(request)
        }
        val provider = options.provider
        if (provider != null) {
            // header() replaces any existing Report-Context value; when toJson returns null, the
            // request is rebuilt unchanged.
            val builder = chain.request().newBuilder()
            provider.getReportContext().toJson()?.let {
                builder.header(REPORT_CONTEXT, it)
            }
            request = builder.build()
        }
        // Read from the possibly rebuilt request, so the logged headers include Report-Context.
        val headers = headersToString(request.headers())
        val requestBody = request.body()
        val params = requestBody?.let { bodyToString(it) }
        // Exceptions from proceed are not caught here, so a network failure propagates with
        // nothing logged.
        val response: Response = chain.proceed(request)
        // Errors while recording are swallowed so the response is still returned.
        try {
            handleResponse(options, response, url, headers, params)
        } catch (e: Throwable) {
            Log.e(TAG, "Error occurred with ${e.javaClass}, ${e.message}")
        }
        return response
    }

    /**
     * @param options client配置选项
     * @param response OkHttp的响应
     * @param url 请求的地址
     * @param headers 请求头内容
     * @param params 请求的参数
     */
    @Throws(IOException::class)
    private fun handleResponse(
        options: NetworkTraceConfig,
        response: Response,
        url: HttpUrl,
        headers: String,
        params: String?,
    ) {
        // Uses OkHttp's timestamps in milliseconds, e.g. sent 1500 and received 1620 give cost
        // "120".
        val cost = response.receivedResponseAtMillis() - response.sentRequestAtMillis()
        val api = url.encodedPath()
        val host = url.host()
        var responseBody = transferResponse(response) ?: ""
        val eventMap = mutableMapOf(
            KEY_METHOD_ID to NETWORK_METHOD_ID,
            KEY_API to api,
            KEY_HOST to host,
            KEY_HEADERS to headers,
            KEY_COST to cost.toString(),
            KEY_PARAMS to (params ?: "empty")
        )
        var doLogNetwork = false
        var doLogContent = false
        var doTrace = false
        // OkHttp treats codes 200 to 299 as successful; a success with no registered response
        // class is neither logged nor traced.
        if (response.isSuccessful) {
            eventMap[KEY_RESPONSE] = responseBody
            val traceController = options.analyseResponse(api, responseBody)
            if (traceController != null) {
                // 只有返回较为明确的日志记录选项时才会进行日志打印
                when (traceController.logControl()) {
                    // LOG_ALL logs headers, params and body as well; LOG_CLEARTEXT_PART logs only
                    // api, host and cost; any other scope logs nothing.
                    LogScope.LOG_ALL -> {
                        doLogNetwork = true
                        doLogContent = true
                    }
                    LogScope.LOG_CLEARTEXT_PART -> {
                        doLogNetwork = true
                    }
                    else -> {}
                }
                // 是否打点
                doTrace = traceController.traceControl(eventMap)
            }
        } else {
            // Only code and message go into the event; the body is not added under the response
            // key.
            eventMap[KEY_ERROR_CODE] = response.code().toString()
            eventMap[KEY_ERROR_MSG] = response.message()
            // Replaces the body text only for the log line below.
            responseBody = "{error_code=${response.code()} , error_msg=${response.message()}}"
            doLogNetwork = true
            doLogContent = true
            doTrace = true
        }
        // Logs and events for a path share one module, which falls back to the "Api" biz when none
        // is registered.
        val module = options.getNetworkModule(api)
        if (doLogNetwork) {
            // When doLogContent is false, headers, params and body are passed as null.
            LogTemp.networkLog(api, host, cost.toString(),
                if (doLogContent) headers else null, if (doLogContent) params else null,
                if (doLogContent) responseBody else null, log = { content, level ->
                    AutoEventTracker.instance.insertLog(
                        module.biz,
                        module.feature,
                        module.clazz,
                        content,
                        level)
                })
        }
        if (doTrace) {
            AutoEventTracker.instance.insertEvent(module.biz, module.feature, module.clazz,
                eventMap)
        }
    }

    @Throws(IOException::class)
    private fun transferResponse(response: Response): String? {
        val source = response.body()?.source() ?: return null
        // Buffers the whole body; reading a clone leaves the original buffer unread for downstream
        // consumers.
        source.request(Long.MAX_VALUE)
        return source.buffer.clone().readString(Charsets.UTF_8)
    }
}
