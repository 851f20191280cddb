/*
 * Singleton that records the last server time together with the elapsedRealtime at which it was
 * set, replacing both under one lock.
 */
package com.heytap.store.base.core.http

import android.os.SystemClock

/**
 * 用接口响应头里的服务器时间校准本地时间。
 */
class TimeSynCheck {

    private var serverTime = 0L
    private var elapsedAtSync = 0L

    @Synchronized
    fun initServerTime(serverTime: Long) {
        this.serverTime = serverTime
        this.elapsedAtSync = SystemClock.elapsedRealtime()
    }

    companion object {
        /** 迄今最快一次响应的耗时（纳秒）；只采信不慢于它的响应 */
        @JvmField
        var minResponseTime = Long.MAX_VALUE

        private val INSTANCE = TimeSynCheck()

        @JvmStatic
        fun getInstance(): TimeSynCheck = INSTANCE
    }
}
