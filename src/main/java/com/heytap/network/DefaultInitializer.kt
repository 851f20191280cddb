package com.heytap.network

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

/**
 * Default okhttp client initializer
 *
 */
private const val DEFAULT_TIME_OUT = 6
private const val DEFAULT_READ_TIME_OUT = 10000L

/**
 * Used when init gets no builder. Connect timeout is 6 seconds; write and read share
 * DEFAULT_READ_TIME_OUT.
 */
internal fun createDefaultClient(): OkHttpClient = OkHttpClient.Builder().apply {
    /**
     * default time out setting
     */
    this.connectTimeout(DEFAULT_TIME_OUT.toLong(), TimeUnit.SECONDS)
    this.writeTimeout(DEFAULT_READ_TIME_OUT, TimeUnit.MILLISECONDS)
    /**
     * could change this value if necessary
     */
    this.readTimeout(DEFAULT_READ_TIME_OUT, TimeUnit.MILLISECONDS)
}.build()
