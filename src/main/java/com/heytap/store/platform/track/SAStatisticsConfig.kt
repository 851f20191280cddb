/*
 * Immutable settings built through a fluent Builder. Each property is copied from the builder when
 * build runs, so later builder changes do not affect a config that is already built.
 */
package com.heytap.store.platform.track

import android.content.Context

/**
 * 神策埋点配置
 */
class SAStatisticsConfig private constructor(builder: Builder) {
    val context: Context? = builder.context
    val debug: Boolean = builder.debug
    val autoTrackEventType: Int = builder.autoTrackEventType
    val reportEnable: Boolean = builder.reportEnable
    val enableTrackPush: Boolean = builder.enableTrackPush
    val enablePageLeave: Boolean = builder.enablePageLeave
    val serverURL: String = builder.serverURL
    val enableJavascriptInterface: Boolean = builder.enableJavascriptInterface
    val maxCacheSize: Long = builder.maxCacheSize
    val flushBulkSize: Int = builder.flushBulkSize
    val flushInterval: Long = builder.flushInterval

    /**
     * Each setter returns the builder itself through apply, so calls can be chained.
     */
    class Builder {
        internal var context: Context? = null
        internal var debug = false
        internal var autoTrackEventType = 0
        internal var reportEnable = false
        internal var enableTrackPush = false
        internal var enablePageLeave = false
        internal var serverURL = ""
        /**
         * The JavaScript-interface flag and the three cache and flush values below have no builder
         * method, so callers outside this module always get these defaults.
         */
        internal var enableJavascriptInterface = true
        /**
         * 32 * 1024 * 1024 equals 33,554,432; the L suffix makes the product a Long.
         */
        internal var maxCacheSize = 32L * 1024 * 1024
        internal var flushBulkSize = 100
        internal var flushInterval = 15_000L

        fun context(context: Context?): Builder = apply { this.context = context }

        fun debug(debug: Boolean): Builder = apply { this.debug = debug }

        fun autoTrackEventType(type: Int): Builder = apply { autoTrackEventType = type }

        fun reportEnable(enable: Boolean): Builder = apply { reportEnable = enable }

        fun enableTrackPush(enable: Boolean): Builder = apply { enableTrackPush = enable }

        fun setEnablePageLeave(enable: Boolean): Builder = apply { enablePageLeave = enable }

        fun serverURL(url: String): Builder = apply { serverURL = url }

        /**
         * build can be called more than once, and each call returns a new snapshot.
         */
        fun build(): SAStatisticsConfig = SAStatisticsConfig(this)
    }
}
