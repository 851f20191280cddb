/*
 * Holds the SDK's process-wide settings: the setters store values given at init, and the rest of
 * the SDK reads them through getters. The executor falls back to a lazily built pool of four
 * threads when none is set. setApplication and setApkBuildInfo must run before application,
 * getApplication or apkBuildInfo are read, because those fields are lateinit and reading them
 * earlier throws.
 */
package com.heytap.nearx.track.internal.common.content

import android.app.Application
import com.heytap.nearx.track.ApkBuildInfo
import com.heytap.nearx.track.INetworkAdapter
import com.heytap.nearx.track.NearxTrackHelper
import com.heytap.nearx.track.internal.common.TrackEnv
import com.heytap.nearx.track.internal.utils.LogLevel
import com.heytap.nearx.track.internal.utils.Logger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The settings NearxTrackHelper.init hands in, read by the whole SDK.
 */
object GlobalConfigHelper {

    private var trackEnv = TrackEnv.RELEASE
    private lateinit var app: Application
    private lateinit var buildInfo: ApkBuildInfo
    private var threadExecutor: Executor? = null
    /**
     * Created only by the first read of executor that finds threadExecutor null, so no pool exists
     * while a custom executor is set.
     */
    private val defaultExecutor: Executor by lazy { Executors.newFixedThreadPool(4) }
    private val defaultLogger = Logger(LogLevel.LEVEL_NONE)

    /**
     * Volatile so that a change made on one thread is seen by reads on other threads without
     * locking.
     */
    @Volatile
    private var netRequestEnable = false

    /** The time in the background, in ms, after which a resume starts a new session. */
    var backgroundTime: Int = 30000
        private set

    /** Network adapters set by modules, by module id. */
    val networkAdapterMap = ConcurrentHashMap<Long, INetworkAdapter>()

    val env: TrackEnv
        get() = trackEnv

    @get:JvmName("application")
    val application: Application
        get() = app

    val apkBuildInfo: ApkBuildInfo
        get() = buildInfo

    @get:JvmName("executor")
    val executor: Executor
        get() = threadExecutor ?: defaultExecutor

    fun setEnv(env: TrackEnv) {
        trackEnv = env
    }

    fun setApplication(application: Application) {
        app = application
    }

    fun getApplication(): Application = app

    fun setApkBuildInfo(info: ApkBuildInfo) {
        buildInfo = info
    }

    /**
     * Passing null sends later reads of executor back to the default pool.
     */
    fun setThreadExecutor(executor: Executor?) {
        threadExecutor = executor
    }

    fun getExecutor(): Executor = executor

    fun setBackgroundTime(time: Int) {
        backgroundTime = time
    }

    /**
     * Reads NearxTrackHelper.logger on each call, so a logger set later takes effect at once;
     * until then, logging goes to the LEVEL_NONE logger.
     */
    fun getLogger(): Logger = NearxTrackHelper.logger ?: defaultLogger

    fun setNetRequestEnable(enable: Boolean) {
        netRequestEnable = enable
    }

    fun isNetRequestEnable(): Boolean = netRequestEnable
}
