/*
 * Holds one lazily created OkHttpClient with 30-second connect, read and write timeouts; the
 * private constructor and getInstance make every caller share that client and its connection pool.
 */
package com.heytap.nearx.track.internal.upload.net

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/**
 * The one OkHttp client of the track SDK's default network adapter.
 */
class OkHttpClientManager private constructor() {

    val okhttpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .build()

    companion object {
        private val holder by lazy { OkHttpClientManager() }

        @JvmStatic
        fun getInstance(): OkHttpClientManager = holder
    }
}
