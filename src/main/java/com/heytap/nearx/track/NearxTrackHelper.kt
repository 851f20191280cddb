/*
 * Sets up tracking once at startup. A TrackConfig is built through its Builder, and init copies
 * its values into GlobalConfigHelper and creates the shared logger. init then registers app
 * lifecycle tracking, starts the exception handler on an IO task, and initializes visualization.
 * TrackConfig copies every Builder field once, so later Builder changes don't affect a built
 * config.
 */
package com.heytap.nearx.track

import android.app.Application

import com.heytap.nearx.track.internal.common.AppLifeManager
import com.heytap.nearx.track.internal.common.TrackEnv
import com.heytap.nearx.track.internal.common.content.GlobalConfigHelper
import com.heytap.nearx.track.internal.autoevent.StatExceptionHandler
import com.heytap.nearx.track.internal.extension.executeIO
import com.heytap.nearx.track.internal.utils.LogLevel
import com.heytap.nearx.track.internal.utils.Logger

import java.util.concurrent.Executor

object NearxTrackHelper {

    /**
     * Set true at the start of init and never cleared; it does not stop init from running again.
     */
    @JvmField
    var hasInit: Boolean = false

    /**
     * Stays null until init runs, so internal callers must handle null.
     */
    internal var logger: Logger? = null

    @JvmStatic
    fun setNetRequestEnable(enable: Boolean) {
        GlobalConfigHelper.setNetRequestEnable(enable)
    }

    @JvmStatic
    fun init(application: Application, trackConfig: TrackConfig) {
        // Set before any setup step, so it already reads true if a later step throws.
        hasInit = true

        GlobalConfigHelper.let {
            it.setEnv(trackConfig.env)
            it.setApplication(application)
            it.setApkBuildInfo(trackConfig.apkBuildInfo)
            it.setThreadExecutor(trackConfig.threadExecutor)
            it.setBackgroundTime(trackConfig.time)
        }

        // The hook is attached only when present, because setLogHook takes a non-null ILogHook.
        logger =
            Logger(trackConfig.logLevel).apply { if (trackConfig.logHook != null) setLogHook(trackConfig.logHook) }
        AppLifeManager.getInstance().init(application)
        // Runs asynchronously on the IO path, so init can return before the exception handler is
        // installed.
        executeIO {
            StatExceptionHandler.init()
        }
        TrackVisualizeAsmHelper.init(application)
    }

    class TrackConfig private constructor(builder: Builder) {

        internal val env: TrackEnv = builder.env
        internal val apkBuildInfo: ApkBuildInfo = builder.apkBuildInfo
        internal val logLevel: LogLevel = builder.logLevel
        internal val logHook: Logger.ILogHook? = builder.logHook
        internal val threadExecutor: Executor? = builder.threadExecutor
        internal val time: Int = builder.time

        class Builder {
            internal var logHook: Logger.ILogHook? = null
            internal var threadExecutor: Executor? = null
            internal var env: TrackEnv = TrackEnv.RELEASE
            internal var logLevel: LogLevel = LogLevel.LEVEL_NONE
            internal var time: Int = 30000
            /**
             * Only build assigns this, right before the constructor reads it, so a built
             * TrackConfig never sees it unset.
             */
            internal lateinit var apkBuildInfo: ApkBuildInfo
            fun setEnv(env: TrackEnv): Builder {
                this.env = env
                return this
            }

            fun setBackgroundTime(time: Int): Builder {
                this.time = time
                return this
            }

            fun setLogLevel(logLevel: LogLevel): Builder {
                this.logLevel = logLevel
                return this
            }

            fun setLogHook(logHook: Logger.ILogHook): Builder {
                this.logHook = logHook
                return this
            }

            fun setThreadExecutor(executor: Executor): Builder {
                threadExecutor = executor
                return this
            }

            /**
             * Each call makes a new TrackConfig from the Builder's current values, so one Builder
             * can produce several configs.
             */
            fun build(buildInfo: ApkBuildInfo): TrackConfig {
                this.apkBuildInfo = buildInfo
                return TrackConfig(this)
            }
        }
    }
}
