/*
 * A single instance, built lazily, pulls two configs of the product "compass_sdk" from the cloud
 * config: the global row and the trouble list. On construction it subscribes to both on the io
 * scheduler and stores what arrives in volatile fields, so each getter reads the latest stored
 * row. getTroubleConfig answers from the cached list, or fetches the list when none has been
 * stored yet, and replies through a TimeoutObserver.
 */
package com.heytap.nearx.track.internal.cloudctrl

import com.heytap.nearx.cloudconfig.anotation.Default
import com.heytap.nearx.cloudconfig.api.ConfigParser
import com.heytap.nearx.cloudconfig.observable.Observable
import com.heytap.nearx.cloudconfig.observable.Scheduler
import com.heytap.nearx.track.internal.common.TimeoutObserver
import com.heytap.nearx.track.internal.common.troublectrl.HealthLevel
import java.net.UnknownServiceException

/**
 * The SDK-wide settings from the cloud config: when to upload (count and time), how to merge
 * accumulated events, how long events are kept, and how uploads are throttled while the server is
 * in trouble. Until a config arrives, the defaults hold.
 */
internal class SDKConfigService private constructor() : BaseControlService(PRODUCT_ID, PARSER) {

    /** The global settings row. */
    data class GlobalConfig(
        val uploadIntervalCount: Int = 100,
        val uploadIntervalTime: Long = 5 * 60 * 1000L,
        val accumulateIntervalCount: Long = 100L,
        val accumulateIntervalTime: Long = 5 * 60 * 1000L,
        val overdueTime: Long = 7 * 24 * 60 * 60 * 1000L,
        val notCoreOverdueTime: Long = 3 * 24 * 60 * 60 * 1000L
    )

    /** How uploads go at one health level; see HealthChecker. */
    data class TroubleConfig(
        val healthLevel: Int = 0,
        val expireTime: Long = 0L,
        val retryTimeInterval: Long = 0L,
        val allowUploadCountEach5Minute: Long = 0L,
        val allowRequestCountEach5Minute: Long = 0L
    )

    interface IGlobalConfigService {
        fun getGlobalConfig(@Default defaultList: List<GlobalConfig>): Observable<List<GlobalConfig>>
    }

    interface ITroubleConfigService {
        fun getTroubleConfigList(@Default defaultList: List<TroubleConfig>): Observable<List<TroubleConfig>>
    }

    /**
     * It starts as the defaults and is replaced as a whole on each delivery, so the getters never
     * see null.
     */
    @Volatile
    private var globalConfig = GlobalConfig()

    /**
     * Null until the first delivery or fetch; getTroubleConfig uses the null to decide whether to
     * fetch.
     */
    @Volatile
    private var troubleConfigs: List<TroubleConfig>? = null

    /**
     * Kept in a field because getTroubleConfig queries it again after construction.
     */
    private val troubleService = createService(ITroubleConfigService::class.java)

    init {
        registerGateway(this)
        // Only the first row of a delivered list is used; an empty list keeps the current row.
        createService(IGlobalConfigService::class.java).getGlobalConfig(listOf(GlobalConfig()))
            .subscribeOn(Scheduler.io())
            .subscribe({ list -> list.firstOrNull()?.let { globalConfig = it } })
        // If the empty default is what arrives, every level lookup finds no row and reports null.
        troubleService.getTroubleConfigList(emptyList())
            .subscribeOn(Scheduler.io())
            .subscribe({ troubleConfigs = it })
    }

    val uploadIntervalCount: Int get() = globalConfig.uploadIntervalCount
    /**
     * With the defaults this is 5 * 60 * 1000 = 300000 ms, five minutes.
     */
    val uploadIntervalTime: Long get() = globalConfig.uploadIntervalTime
    val accumulateIntervalCount: Long get() = globalConfig.accumulateIntervalCount
    val accumulateIntervalTime: Long get() = globalConfig.accumulateIntervalTime
    /**
     * The defaults are 604800000 ms (7 days) for all events and 259200000 ms (3 days) for events
     * that are not core.
     */
    val overdueTime: Long get() = globalConfig.overdueTime
    val notCoreOverdueTime: Long get() = globalConfig.notCoreOverdueTime

    /** Sends the trouble config of the level, or null when there is none. */
    fun getTroubleConfig(level: HealthLevel, observer: TimeoutObserver<TroubleConfig>) {
        checkUpdate()
        // Read once into a local so that the null check and the search use the same list.
        val configs = troubleConfigs
        if (configs != null) {
            // The first row whose healthLevel equals level.value() is sent. For level 2 with rows
            // for levels 0 and 2, the row for 2 is sent; with no matching row, null is sent.
            observer.sendData(configs.firstOrNull { it.healthLevel == level.value() })
            return
        }
        // Runs only while no list is stored: the fetched list is cached for later calls, and the
        // error branch sends null so the observer still gets an answer.
        troubleService.getTroubleConfigList(emptyList()).subscribeOn(Scheduler.io()).subscribeOnce({ list ->
            troubleConfigs = list
            observer.sendData(list.firstOrNull { it.healthLevel == level.value() })
        }, { observer.sendData(null) })
    }

    companion object {
        private const val PRODUCT_ID = "compass_sdk"

        /**
         * Maps each of the two config interfaces to its config code, paired with 1; any other
         * interface throws UnknownServiceException.
         */
        private val PARSER = TrackConfigParser(object : ConfigParser {
            override fun configInfo(service: Class<*>): Pair<String, Int> = when (service) {
                IGlobalConfigService::class.java -> "SDK_GlobalConfig" to 1
                ITroubleConfigService::class.java -> "SDK_TroubleConfig" to 1
                else -> throw UnknownServiceException("Unknown service ${service.simpleName}")
            }
        }, IGlobalConfigService::class.java, ITroubleConfigService::class.java)

        /**
         * The getter is renamed instanceValue for Java, so it does not clash with the
         * getInstance() function below.
         */
        @get:JvmName("instanceValue")
        val instance: SDKConfigService by lazy { SDKConfigService() }

        fun getInstance(): SDKConfigService = instance
    }
}
