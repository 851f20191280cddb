/*
 * Keeps statistics wrappers keyed by app id. The init calls build a UcDcsApi or UcTrackApi on the
 * first request for an id and store it, and the getters hand back the stored one. A getter called
 * before the matching init for that id logs a warning and returns null.
 */
package com.platform.usercenter.provider

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.torlevex.usercenter.api.provider.IPublicStatisticProvider
import com.platform.usercenter.mctools.log.McLogUtil
import statistics.UcDcsConfig
import statistics.UcTrackConfig
import java.util.concurrent.ConcurrentHashMap

@Route(path = "/PublicStatistic/provider")
class PublicStatisticProviderIm : IPublicStatisticProvider {

    override fun init(context: Context) {
    }

    private val dcsMap by lazy { ConcurrentHashMap<Int, IPublicStatisticProvider.DcsTrackApi>() }

    private val trackMap by lazy { ConcurrentHashMap<Long, IPublicStatisticProvider.TraceApi>() }

    /**
     *
     *  @return true 表示已经初始化过了
     */
    override fun initUcDcsStatistics(config: UcDcsConfig): Boolean {
        // Returns false when this call created the wrapper and true when one was already stored; a
        // later config for the same appId is ignored.
        var result = true
        if (dcsMap[config.appId] == null) {
            result = false
            dcsMap[config.appId] = UcDcsApi(config)
        }
        return result
    }

    /**
     *
     *  @return true 多次初始化
     */
    override fun initUcTrack(config: UcTrackConfig): Boolean {
        var result = true
        if (trackMap[config.ucAppId] == null) {
            result = false
            trackMap[config.ucAppId] = UcTrackApi(config)
        }
        return result
    }

    /**
     * For example, after initUcDcsStatistics with appId 5, ucDcsTrackApi(5) returns that wrapper
     * while ucDcsTrackApi(6) returns null.
     */
    override fun ucDcsTrackApi(userAppId: Int): IPublicStatisticProvider.DcsTrackApi? {
        return if (dcsMap[userAppId] != null) {
            dcsMap[userAppId]!!
        } else {
            McLogUtil.w(TAG, "please initUcDcsStatistics")
            return null
        }
    }

    override fun ucTraceApi(ucAppId: Long): IPublicStatisticProvider.TraceApi? {
        return if (trackMap[ucAppId] != null) {
            trackMap[ucAppId]!!
        } else {
            McLogUtil.w(TAG, "please initUcTrack")
            return null
        }
    }

    companion object {
        private const val TAG = "PublicStatisticProviderIm"
    }
}
