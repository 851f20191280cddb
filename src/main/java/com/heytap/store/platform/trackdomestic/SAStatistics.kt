/*
 * Connects the IStatistics tracking contract to the Sensors Analytics SDK singleton,
 * SensorsDataAPI. Every public method first returns early when SDKSensorSwitch.isNeedSensorReport
 * is false. Except cleanUserId, each method that reaches the SDK afterwards requires init to have
 * set sdkInit, and throws otherwise. init configures and starts the SDK and copies the report
 * flag, which reportEnable() can later change. The event and profile methods build JSON payloads,
 * and on the main thread they hand that work to the computation scheduler.
 */
package com.heytap.store.platform.trackdomestic

import android.os.Looper
import android.util.Log

import com.heytap.store.platform.track.EventData
import com.heytap.store.platform.track.IStatistics
import com.heytap.store.platform.track.StatisticsConfig
import com.heytap.store.platform.track.StatisticsDataUtil
import com.heytap.store.sdk.channel.config.SDKSensorSwitch
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

import io.reactivex.Observable

import java.util.UUID

import org.json.JSONException
import org.json.JSONObject

import io.reactivex.schedulers.Schedulers

private const val TAG = "SAStatistics"

class SAStatistics :IStatistics {
    /**
     * Copied from the config in init and changed by reportEnable(); while false, report and
     * reportByOBus log an error and return before building any payload.
     */
    var reportEnable :Boolean = false
    var sdkInit :Boolean = false
    /**
     * Holds the last id given to setUserId; an empty value makes getUserId ask the SDK instead,
     * and cleanUserId resets it to empty.
     */
    var cacheUserID = ""

    /**
     * Throws IllegalArgumentException rather than an illegal-state exception, also when init ran
     * but saStatisticsConfig was null.
     */
    private fun checkSDKIsInitialized(){
        if (!sdkInit) {
            throw IllegalArgumentException("Place init SAStatistics")
        }
    }

    // Runs the task through the reactive pipeline instead of on the calling thread.
    private fun executeNormalTask(run: Runnable) {
        // Observable.just emits one placeholder item and doOnNext runs the task. subscribeOn moves
        // the emission to the computation pool, so the caller returns at once. subscribe() gets no
        // error consumer, so a failure inside the task is not passed back to the caller.
        Observable.just("").doOnNext { _ ->
            run.run()
        }.subscribeOn(Schedulers.computation()).subscribe()
    }

    /**
     * Unlike the other SDK calls, this one skips the init check before logout.
     */
    override fun cleanUserId() {
        if (!SDKSensorSwitch.isNeedSensorReport) {
            return
        }
        cacheUserID = ""
        SensorsDataAPI.sharedInstance().logout();
    }

    override fun flush() {
        if (!SDKSensorSwitch.isNeedSensorReport) {
            return
        }
        checkSDKIsInitialized()
        SensorsDataAPI.sharedInstance().flush()
    }

    /**
     * Returns the cached id if it is set, otherwise the SDK login id, and the anonymous id when
     * the login id is empty. For example, after setUserId("u1") it returns "u1"; after cleanUserId
     * it returns the anonymous id.
     */
    override fun getUserId(): String {
        if (!SDKSensorSwitch.isNeedSensorReport) {
            return ""
        }
        checkSDKIsInitialized()
        if (cacheUserID.isEmpty()) {
            var loginId = SensorsDataAPI.sharedInstance().loginId
            if (loginId.isEmpty()) {
                loginId = SensorsDataAPI.sharedInstance().anonymousId
            } else {
                loginId = SensorsDataAPI.sharedInstance().loginId
            }
            return loginId
        }
        return cacheUserID
    }

    override fun init(configs : StatisticsConfig) {
        if (!SDKSensorSwitch.isNeedSensorReport) {
            return
        }
        val config = configs.saStatisticsConfig
        // With a null config nothing happens, sdkInit stays false, and later checked calls throw.
        if (config!=null){
            reportEnable = config.reportEnable
            val saConfigOptions = SAConfigOptions(config.serverURL)
            saConfigOptions.setAutoTrackEventType(config.autoTrackEventType)
                  .enableLog(config.debug)
                  .enableJavaScriptBridge(config.enableJavascriptInterface)
                  .setMaxCacheSize(config.maxCacheSize)
                  .setFlushBulkSize(config.flushBulkSize)
                  .setFlushInterval(config.flushInterval.toInt())
                  .enableTrackPush(config.enableTrackPush)
                  .enableTrackPageLeave(config.enablePageLeave)
                  .setRemoteConfigUrl("")

            SensorsDataAPI.startWithConfigOptions(config.context, saConfigOptions)

            // Set only after startWithConfigOptions returns, so the checked methods never reach an
            // SDK that was not started.
            sdkInit = true
            // Turns off network requests so nothing is sent until reportEnable(true) turns them
            // back on.
            if (!reportEnable) {
                SensorsDataAPI.sharedInstance().enableNetworkRequest(false)
            }
        }
    }

    override fun <T : Any?> report(event: String, data: EventData<T>) {
        if (!SDKSensorSwitch.isNeedSensorReport) {
            return
        }
        checkSDKIsInitialized()
        if (!reportEnable) {
            Log.e(TAG, "report: 请开启上报权限")
            return
        }
        // Compares loopers to detect the main thread. On the main thread, building and tracking
        // run later on the computation pool. On any other thread they run synchronously on the
        // caller.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            executeNormalTask {
                val map = StatisticsDataUtil.handleStatisticsEventDataToJSONObject(data)
                // The id is a random UUID, an underscore and the epoch milliseconds, as in
                // "<uuid>_<millis>".
                map?.put("data_sequence_id",UUID.randomUUID().toString() +"_"+ System.currentTimeMillis())
                // Re-parses the payload; throws if it is not valid JSON
                JSONObject(map?.toString()?:"")
                SensorsDataAPI.sharedInstance().track(event, map)
            }
        } else {
            val map = StatisticsDataUtil.handleStatisticsEventDataToJSONObject(data)
            map?.put("data_sequence_id",UUID.randomUUID().toString() +"_"+ System.currentTimeMillis())
            // Re-parses the payload; throws if it is not valid JSON
            JSONObject(map?.toString()?:"")
            SensorsDataAPI.sharedInstance().track(event, map)
        }
    }

    @Throws(JSONException::class)
    override fun <T> reportByOBus(eventGroup: String, event: String, data: EventData<T>) {
        if (!SDKSensorSwitch.isNeedSensorReport) {
            return
        }
        checkSDKIsInitialized()
        if (!reportEnable) {
            Log.e(TAG, "report: 请开启上报权限")
            return
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            executeNormalTask {
                val map = StatisticsDataUtil.handleStatisticsEventDataToJSONObject(data)
                map?.put("data_sequence_id",UUID.randomUUID().toString() +"_"+ System.currentTimeMillis())
            }
        } else {
            val map = StatisticsDataUtil.handleStatisticsEventDataToJSONObject(data)
            map?.put("data_sequence_id",UUID.randomUUID().toString() +"_"+ System.currentTimeMillis())
        }
    }

    /**
     * Passing false only stores the flag here; passing true enables network requests and flushes
     * so queued events are sent.
     */
    override fun reportEnable(reportEnable: Boolean) {
        if (!SDKSensorSwitch.isNeedSensorReport) {
            return
        }
        checkSDKIsInitialized()
        this.reportEnable = reportEnable
        if (reportEnable) {
            SensorsDataAPI.sharedInstance().enableNetworkRequest(true)
            SensorsDataAPI.sharedInstance()
                    .flush()
        }
    }

    /**
     * The payload is registered as SDK super properties without a data_sequence_id; threading
     * follows report.
     */
    override fun <T:Any> setCommonProperties(event: String, data: EventData<T>) {
        if (!SDKSensorSwitch.isNeedSensorReport) {
            return
        }
        checkSDKIsInitialized()
        if (Looper.myLooper() == Looper.getMainLooper()) {
            executeNormalTask {
                val map = StatisticsDataUtil.handleStatisticsEventDataToJSONObject(data)
                SensorsDataAPI.sharedInstance().registerSuperProperties(map)
            }
        } else {
            val map = StatisticsDataUtil.handleStatisticsEventDataToJSONObject(data)
            SensorsDataAPI.sharedInstance().registerSuperProperties(map)
        }
    }

    override fun setUserId(userId: String) {
        if (!SDKSensorSwitch.isNeedSensorReport) {
            return
        }
        checkSDKIsInitialized()
        // Cached before login so getUserId can answer without querying the SDK.
        cacheUserID = userId
        SensorsDataAPI.sharedInstance().login(userId)
    }

    override fun setUserProperties(data: JSONObject) {
        if (!SDKSensorSwitch.isNeedSensorReport) {
            return
        }
        checkSDKIsInitialized()
        if (Looper.myLooper() == Looper.getMainLooper()) {
            executeNormalTask {
                // Mutates the caller's JSONObject; on the main thread this happens later on a pool
                // thread, so the caller should not reuse the object meanwhile.
                data.put("data_sequence_id",UUID.randomUUID().toString() +"_"+ System.currentTimeMillis())
                // Re-parses the payload; throws if it is not valid JSON
                JSONObject(data.toString())
                SensorsDataAPI.sharedInstance().profileSet(data)
            }
        } else {
            data.put("data_sequence_id",UUID.randomUUID().toString() +"_"+ System.currentTimeMillis())
            // Re-parses the payload; throws if it is not valid JSON
            JSONObject(data.toString())
            SensorsDataAPI.sharedInstance().profileSet(data)
        }
    }

}
