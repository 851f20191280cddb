/*
 * Holds the shared state for one tracking module, identified only by its moduleId. It counts added
 * records and elapsed time to decide when an upload is due. It caches a ModuleConfig in memory,
 * either set by callers or loaded from the database on demand. Rule services are created lazily
 * per module. Exception handling is forwarded to a per-module collector. ContextConfig and its
 * Builder turn caller settings into a ModuleConfig, and setConfig stores it.
 */
package com.heytap.nearx.track

import com.heytap.nearx.track.internal.cloudctrl.BlackEventRuleService
import com.heytap.nearx.track.internal.cloudctrl.EventRuleService
import com.heytap.nearx.track.internal.cloudctrl.SDKConfigService
import com.heytap.nearx.track.internal.cloudctrl.VisualWhiteEventRuleService
import com.heytap.nearx.track.internal.common.content.ContextManager
import com.heytap.nearx.track.internal.common.content.GlobalConfigHelper
import com.heytap.nearx.track.internal.common.troublectrl.HealthChecker
import com.heytap.nearx.track.internal.db.ExceptionEntity
import com.heytap.nearx.track.internal.extension.printLogForAnalysis
import com.heytap.nearx.track.internal.extension.toStringFormat
import com.heytap.nearx.track.internal.storage.TrackDbManager
import com.heytap.nearx.track.internal.storage.data.ModuleConfig
import com.heytap.nearx.track.internal.upload.TrackUploadManager
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.abs
import org.json.JSONObject

/**
 * Description: TrackContext用于控制模块级别的信息统一，如上传条数等
 */

class TrackContext(internal val moduleId: Long) {

    fun id(): Long = moduleId

    /**
     * 当前module上传个数
     */
    private val recordCount: AtomicInteger = AtomicInteger()

    /**
     * 上次上传时间
     */
    private val lastUploadTime = AtomicLong(System.currentTimeMillis())

    private var config: ModuleConfig? = null

    private val collector: TrackExceptionCollector

    init {
        collector = TrackExceptionCollector.get(GlobalConfigHelper.application, moduleId)
    }

    companion object {

        /**
         * Returns null while the app module id is still 0. Otherwise it returns the instance held
         * by ContextManager for that id.
         */
        @JvmStatic
        val main: TrackContext?
            get() {
                val moduleId: Long = AppModuleIdHelper.sAppModuleId
                return if (moduleId == 0L) {
                    null
                } else {
                    get(moduleId)
                }
            }

        @JvmStatic
        fun get(moduleId: Long): TrackContext {
            return ContextManager.instance.getTrackContext(moduleId)
        }
    }

    override fun hashCode(): Int {
        return moduleId.hashCode()
    }

    /**
     * Only objects of exactly this class compare equal, and only by moduleId, which keeps equality
     * consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return if (other?.javaClass != TrackContext::class.java) {
            false
        } else moduleId == (other as TrackContext).moduleId
    }

    /**
     * Adds addCounts to the running total and checks both thresholds. For example, with
     * uploadIntervalCount 100, a total of 95 plus 10 reaches 105, which returns true and resets
     * the count and timer. The time check uses abs, so a large backward clock jump also counts as
     * overflow.
     */
    internal fun isNeedUpload(addCounts: Int): Boolean {
        val totalRecordCount = recordCount.addAndGet(addCounts)
        val currentTime = System.currentTimeMillis()
        val isRecordOverflow = totalRecordCount >= SDKConfigService.instance.uploadIntervalCount
        val isTimeOverFlow =
            abs(currentTime - lastUploadTime.get()) > SDKConfigService.instance.uploadIntervalTime
        if (isRecordOverflow || isTimeOverFlow) {
            "moduleId=[$moduleId], 满条数规则=[$isRecordOverflow], 满时间规则=[$isTimeOverFlow]".printLogForAnalysis(
                "TrackCount"
            )
            resetRecordCountAndTime()
            return true
        }
        return false
    }

    internal fun resetRecordCountAndTime() {
        recordCount.set(0)
        lastUploadTime.set(System.currentTimeMillis())
    }

    //更新数据库，configTable
    @Synchronized
    internal fun updateModuleConfig(moduleConfig: ModuleConfig, updateDb: Boolean = false) {
        if (updateDb) {
            config = moduleConfig
            TrackDbManager.instance.trackConfigDbIo.insertOrUpdateModuleConfig(
                moduleConfig,
                null
            )
        } else {
            if (null == config) {
                config = moduleConfig
            }
        }
    }

    /**
     * On a cache miss it queries the database and caches a non-null result through
     * updateModuleConfig. It then passes the cached value, which may still be null, to the
     * callback. When a config is already cached, the callback runs immediately.
     */
    internal fun getConfig(callback: (ModuleConfig?) -> Unit) {
        if (null == config) {
            TrackDbManager.instance.trackConfigDbIo.queryModuleConfig(moduleId) {
                if (null != it) {
                    updateModuleConfig(it)
                }
                callback(config)
            }
        } else callback(config)
    }

    /**
     * Each service is built for this moduleId on first access and then reused.
     */
    internal val healthChecker: HealthChecker by lazy {
        HealthChecker(moduleId)
    }

    internal val eventRuleService: EventRuleService by lazy {
        EventRuleService(moduleId)
    }

    /**
     * 黑名单总控服务
     */
    internal val blackEventRuleService: BlackEventRuleService by lazy {
        BlackEventRuleService(moduleId)
    }

    /**
     * 可视化白名单总控服务
     */
    internal val visualWhiteEventRuleService: VisualWhiteEventRuleService by lazy {
        VisualWhiteEventRuleService(moduleId)
    }

    /**
     * Developer can define exception callback, contains get & set
     */
    fun setExceptionProcess(process: IExceptionProcess) {
        collector.setExceptionProcess(process)
    }

    fun removeExceptionProcess() {
        collector.removeExceptionProcess()
    }

    fun recordException(entity: ExceptionEntity) {
        collector.recordException(entity)
    }

    /**
     * Always persists and replaces the cached config, unlike the lazy fill in getConfig.
     */
    fun setConfig(config: ContextConfig) {
        updateModuleConfig(config.convertModuleConfig(moduleId), true)
    }

    /**
     * Set the module's network adapter.
     */
    fun setNetworkAdapter(networkAdapter: INetworkAdapter) {
        // Stored in a global map keyed by moduleId, so a later call replaces the earlier adapter.
        GlobalConfigHelper.networkAdapterMap[moduleId] = networkAdapter
    }

    /**
     * 手动开启上传过程，该上传过程会将模块内的所有数据上传。
     */
    fun startUpload() {
        // Uploads only this module's data by passing a one-element list.
        TrackUploadManager.uploadModule(listOf(moduleId))
    }


    /**
     * Null when the collector has no interceptor.
     */
    internal val exceptionProcess: IExceptionProcess?
        get() = collector.exceptionInterceptor?.exceptionProcess

    class ContextConfig private constructor(builder: Builder) {

        /**
         * These are the builder's own JSONObject instances, so properties added to the builder
         * after build() also show up here.
         */
        internal val headProperty: JSONObject = builder.headProperty
        internal val eventProperty: JSONObject = builder.eventProperty
        internal val uploadUrl: String = builder.uploadUrl
        internal val channel: String = builder.channel

        /**
         * Passes 0 as the first ModuleConfig value, then the module id, URL, channel and both
         * property sets rendered as strings.
         */
        internal fun convertModuleConfig(moduleId: Long): ModuleConfig {
            return ModuleConfig(
                0,
                moduleId,
                uploadUrl,
                channel,
                headProperty.toStringFormat(),
                eventProperty.toStringFormat()
            )
        }

        class Builder {

            /**
             * JSONObject.put replaces an existing key, so repeated keys keep the last value. URL
             * and channel default to empty strings when they are not set.
             */
            internal val headProperty = JSONObject()

            internal val eventProperty = JSONObject()

            internal var uploadUrl = ""

            internal var channel = ""

            fun setUploadUrl(url: String): Builder {
                this.uploadUrl = url
                return this
            }

            fun setChannel(channel: String): Builder {
                this.channel = channel
                return this
            }

            /**
             * Add a property to this ModuleConfig's eventProperty option.
             */
            fun addEventProperty(key: String, value: String) = apply {
                this.eventProperty.put(key, value)
            }


            /**
             * Add a property to this ModuleConfig's headProperty option.
             */
            fun addHeadProperty(key: String, value: String) = apply {
                this.headProperty.put(key, value)
            }

            fun build(): ContextConfig {
                return ContextConfig(this)
            }
        }
    }
}
