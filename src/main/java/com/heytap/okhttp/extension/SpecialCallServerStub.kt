/*
 * An OkHttp interceptor that adjusts headers just before the request goes to the server and
 * post-processes the response that comes back. When customized headers are enabled, each
 * registered request-header interceptor returns entries keyed by header name. An empty value
 * removes that header, and TAP-APP-CONF-VER is merged through HeaderUtils. After proceed, every
 * response-header interceptor gets a lookup into the response headers. The response is then passed
 * through HeaderUtils.handleResponseHeaders with the stored TAP-APP-CONF-VER value, and that
 * result is returned.
 */
package com.heytap.okhttp.extension

import com.heytap.common.Logger
import com.heytap.nearx.taphttp.core.HeyCenter
import com.heytap.okhttp.extension.util.HeaderUtils
import com.heytap.okhttp.extension.util.RequestExtFunc
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class SpecialCallServerStub(val heyCenter: HeyCenter?) :
    Interceptor {

    companion object {
        const val TAG = "SpecialCallServerStub"
    }

    private val logger: Logger? by lazy {
        heyCenter?.logger
    }
    /**
     * Keeps the last TAP-APP-CONF-VER value across calls on this instance and is never reset. A
     * request that does not set it passes the previous value, or "", to handleResponseHeaders.
     */
    private var tapCloudHeader: String = ""

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        //在正式发请求之前，拦截该请求，再次塞一个请求头上去
        if (RequestExtFunc.isEnableCustomizeHeader(request)) {
            heyCenter?.reqHeaderInterceptors?.let {
                val builder = request.newBuilder()
                // Interceptors run in order, so a later interceptor's value for a key overwrites
                // an earlier one through header().
                it.forEach { reqHeader ->
                    reqHeader.addRequestHeader(request.url().toString()).forEach { entry ->
                        when {
                            entry.value.isEmpty() -> {
                                builder.removeHeader(entry.key)
                            }
                            entry.key == "TAP-APP-CONF-VER" -> {
                                tapCloudHeader = entry.value
                                // Existing values are read from the request as it was before this
                                // loop, so values added by earlier interceptors are not included.
                                builder.header(
                                    entry.key,
                                    HeaderUtils.handleRequestHeader(
                                        entry.value,
                                        request.headers().values(entry.key).toMutableList()
                                    )
                                )
                            }
                            else -> {
                                builder.header(entry.key, entry.value)
                            }
                        }
                    }
                }
                request = builder.build() ?: request
            }
        }

        logger?.i(TAG, "request online : url:${request.url()},\n ")
        logger?.i(TAG, "request online:host${request.url().host()} \n headers ${request.headers()}")
        try {
            val response = chain.proceed(request)

            //收到响应后, 交给各响应头拦截器处理
            heyCenter?.rspHeaderInterceptors?.let {
                it.forEach { rspHeader ->
                    rspHeader.handleRspHeader(request.url().toString()) {
                        response.header(it)
                    }
                }
            }

            //处理服务器返回的响应头
            val copy = HeaderUtils.handleResponseHeaders(response, tapCloudHeader)
            logger?.i(TAG, "response online : code:${copy.code()} ,url:${request.url()}")
            logger?.i(TAG, "response online: host:${request.url().host()},headers:${copy.headers()}")
            return copy
        } catch (e: Throwable) {
            logger?.d(TAG, "call server failed", e)
            throw e
        }
    }
}
