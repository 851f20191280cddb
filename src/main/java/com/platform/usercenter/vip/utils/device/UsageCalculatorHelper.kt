/*
 * Wraps the usage-calculation library's screen-time queries for the VIP device screens. Each
 * method calls UsageDurationHelper.init before asking hasPermission, then does its work in a new
 * IO coroutine and returns before the result is ready. getAppUsageInfo sends its result on the
 * event bus, while the other two pass theirs to the given Observer. The methods share no state
 * between calls.
 */
package com.platform.usercenter.vip.utils.device

import android.content.Context
import android.util.ArrayMap
import androidx.lifecycle.Observer
import com.oplus.usagecalculate.UsageCalculatorManager
import com.oplus.usagecalculate.module.DateAppUsageInfo
import com.platform.usercenter.liveeventbus.LiveEventBus
import com.platform.usercenter.mctools.datastructure.StringUtil
import com.platform.usercenter.vip.net.entity.device.DeviceUsageBatteryTrafficVo
import com.platform.usercenter.vip.net.entity.device.DeviceUsageVo
import com.platform.usercenter.vip.repository.local.VipDeviceLocalDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 屏幕时间使用接口封装转发类
 */
class UsageCalculatorHelper {

    /**
     * 屏幕时间总使用时间、app使用信息
     *
     * @param context
     */
    fun getAppUsageInfo(context: Context) {
        // 检查权限
        UsageDurationHelper.init(context)
        // If permission is missing, nothing is posted, so subscribers to the usage event get no
        // update at all.
        if (!UsageDurationHelper.hasPermission()) {
            //没有权限直接返回
            return
        }
        // Filled on the IO thread in iteration order: hour ("0" to "23") -> that hour's total. If an
        // hour appears under more than one date, the later total replaces the earlier one.
        val appUsageInfoMap: MutableMap<String, Long> = LinkedHashMap()
        // The scope is created fresh on each call and is not tied to any lifecycle, so the work
        // runs on even if the caller goes away.
        CoroutineScope(Dispatchers.IO).launch {
            val usageManager = UsageCalculatorManager.g.a()
            val hourMinuteDateTime = System.currentTimeMillis()
            val dateHourAppsUsageMap =
                usageManager.n(hourMinuteDateTime) as Map<String, Map<String, Map<String, DateAppUsageInfo>>>
            // The outer keys of the cast map are not read, and only the inner keys reach the
            // result.
            for (appUsageMap in dateHourAppsUsageMap.values) {
                for ((key, value) in appUsageMap.entries) {
                    val appUsageVo = value
                    var appUsageTime: Long = 0
                    for (usageInfo in appUsageVo.values) {
                        // An hour's time is the sum of its apps' entries, e.g. 300 + 120 gives
                        // 420.
                        appUsageTime += usageInfo.a()
                    }
                    appUsageInfoMap[key] = appUsageTime
                }
            }

            // Starts from the locally stored battery and traffic object and replaces only its
            // usage part, so the other parts are posted unchanged.
            val usageBatteryTrafficVo =
                VipDeviceLocalDataSource(context).usageBatteryTrafficData
            usageBatteryTrafficVo.mUsageVo = DeviceUsageVo(
                UsageDurationHelper.hasPermission(),
                appUsageInfoMap
            )

            // Subscribers must listen on exactly this key string and type to receive the post.
            LiveEventBus.get(
                "vip_device_usage_toady_event", DeviceUsageBatteryTrafficVo::class.java
            )
                .post(usageBatteryTrafficVo)
        }
    }

    /**
     * 获取截止今日的屏幕时间
     *
     * @param context
     * @param startDate yyyyMMdd
     * @param endTime   今日日期
     * @param observer
     */
    fun getAppUsageToady(
        context: Context, startDate: String, endTime: Long,
        observer: Observer<Map<String, Map<String, UsageDurationHelper.VipUsageInfoBo>>>
    ) {
        UsageDurationHelper.init(context)
        // Without permission, the observer gets an empty map at once, on the caller's thread.
        if (!UsageDurationHelper.hasPermission()) {
            // 没权限直接返回
            val defaultVal: Map<String, Map<String, UsageDurationHelper.VipUsageInfoBo>> =
                emptyMap()
            observer.onChanged(defaultVal)
            return
        }
        val result: MutableMap<String, Map<String, UsageDurationHelper.VipUsageInfoBo>> =
            ArrayMap()
        CoroutineScope(Dispatchers.IO).launch {
            val usageManager = UsageCalculatorManager.g.a()
            val usageToady =
                usageManager.j(endTime)
            for ((key, value) in usageToady.entries) {
                val datatime = key
                // An empty startDate turns the filter off. Otherwise both values are compared as
                // integers, which matches yyyyMMdd order because the strings have a fixed width.
                // Every key must then parse as an Int.
                if (!StringUtil.isEmpty(startDate)) {
                    val startDateInt = startDate.toInt()
                    val usageDataTimeInt = datatime.toInt()
                    if (usageDataTimeInt < startDateInt) {
                        continue
                    }
                }
                val infosAppHour: Map<String, UsageDurationHelper.VipUsageInfoBo> =
                    UsageDurationHelper.mergeHour(value)
                result[datatime] = infosAppHour
            }
            // This call runs on the IO thread, whereas getUsageDuration switches to Main before
            // notifying.
            observer.onChanged(result)
        }
    }

    /**
     * 总使用时间
     *
     * @param context
     */
    fun getUsageDuration(context: Context, observer: Observer<Long>) {
        // On an unsupported version, -1 is delivered at once and UsageDurationHelper.init is never
        // called.
        if (!UsageDurationHelper.isSupportVersion()) {
            // 直接返回-1，屏幕时间不展示，老版本用不起
            observer.onChanged(-1L)
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            // A one-slot array holds the running total. It stays -1 when permission is missing, so
            // the observer sees -1 for both unsupported and unpermitted cases, and 0 or more
            // otherwise.
            val totalT = longArrayOf(-1)
            UsageDurationHelper.init(context)
            if (UsageDurationHelper.hasPermission()) {
                //有权限
                totalT[0] = 0
                val usageManager = UsageCalculatorManager.g.a()
                val hourMinuteDateTime = System.currentTimeMillis()
                val dateHourAppsUsageMap =
                    usageManager.n(hourMinuteDateTime) as Map<String, Map<String, Map<String, DateAppUsageInfo>>>
                for (appUsageMap in dateHourAppsUsageMap.values) {
                    for (appUsageVo in appUsageMap.values) {
                        for (usageInfo in appUsageVo.values) {
                            // Sums across every outer, hour and app entry, so entries of 300 and
                            // 120 in different hours give 420.
                            totalT[0] = totalT[0] + usageInfo.a()
                        }
                    }
                }
            }
            val finalTotalTime = totalT[0]
            // 回到主线程通知结果
            withContext(Dispatchers.Main) {
                observer.onChanged(finalTotalTime)
            }
        }
    }
}
