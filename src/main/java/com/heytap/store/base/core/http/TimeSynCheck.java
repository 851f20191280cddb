package com.heytap.store.base.core.http;

import android.os.SystemClock;

/**
 * 用接口响应头里的服务器时间校准本地时间。
 */
public class TimeSynCheck {

    /** 迄今最快一次响应的耗时（纳秒）；只采信不慢于它的响应 */
    public static long minResponseTime = Long.MAX_VALUE;

    private static final TimeSynCheck INSTANCE = new TimeSynCheck();

    private long serverTime;
    private long elapsedAtSync;

    public static TimeSynCheck getInstance() {
        return INSTANCE;
    }

    public synchronized void initServerTime(long serverTime) {
        this.serverTime = serverTime;
        this.elapsedAtSync = SystemClock.elapsedRealtime();
    }

    /** 当前服务器时间；未校准时为本地时间 */
    public synchronized long getServerTime() {
        if (serverTime == 0) {
            return System.currentTimeMillis();
        }
        return serverTime + SystemClock.elapsedRealtime() - elapsedAtSync;
    }
}
