/*
 * Builds a new OkHttpClient on each call, with 15-second connect, read and write limits,
 * HttpInterceptor added as an interceptor, and the host name check taken from SSLUtil.
 */
package com.heytap.store.http

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * 商城接口用的 OkHttpClient：加公共参数、校准服务器时间（HttpInterceptor），正式环境只信任商城接口域名。
 */
object StoreHttpClient {

    private const val TIMEOUT_SECONDS = 15L

    @JvmStatic
    fun createClient(): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .addInterceptor(HttpInterceptor())
        .hostnameVerifier(SSLUtil.getHostnameVerifier())
        .build()
}
