/*
 * Routes one trace event, given as a string map, to the statistic provider's dcs track API and to
 * its trace API. upload reads log_tag, event_id and obus_id, and drops the event if log_tag or
 * event_id is missing. It sends a copy tagged "dcs_channel" through dcs when the channel asks for
 * it or ctaStatus is not 1. Only when ctaStatus is 1 does it initialise statistics, set or clear
 * the user id from ssoid, choose whether network requests are on, and track the event with channel
 * "OBUS".
 */
package com.platform.usercenter

import com.torlevex.usercenter.api.provider.IPublicStatisticProvider
import com.platform.usercenter.api.iprovider.IPublicCtaProvider
import com.platform.usercenter.configcenter.UcConfigManager
import com.platform.usercenter.mctools.datastructure.StringUtil
import com.platform.usercenter.mctools.log.McLogUtil
import com.platform.usercenter.trace.rumtime.IUploadFactory
import com.platform.usercenter.util.ActivityManager
import router.RouterCenter

class UploadFactory(private val statisticProvider: IPublicStatisticProvider) : IUploadFactory {

    private fun statics3(obusId: Int?): IPublicStatisticProvider.TraceApi? {
        return statisticProvider.ucTraceApi(obusId?.toLong() ?: 3012L)
    }

    override fun upload(updateMap: Map<String, String>) {
        val logTag = updateMap["log_tag"]
        val eventId = updateMap["event_id"]
        // A non-numeric obus_id is treated as missing and falls back to the default.
        var obusId = updateMap["obus_id"]?.toIntOrNull()
        // Zero is also mapped to 3012, so from here on obusId is never null or 0 when passed to
        // dcs or statics3.
        obusId =  if (obusId == null || obusId == 0) 3012 else obusId
        if (logTag == null || eventId == null) {
            McLogUtil.w("traceInterceptor", "logTag is $logTag, eventId is $eventId")
            return
        }
        // The copy lets channel be rewritten without changing updateMap; the same copy goes to dcs
        // and is later reused for track with channel reset to OBUS.
        val values = HashMap(updateMap)
        val mChannel = updateMap["channel"]

        //这边先只控制cta埋点，掉接口
        var ctaProvider = RouterCenter.getInstance().build("/cta/provider").navigation() as IPublicCtaProvider

        if (isContainsDcsChannel(mChannel) || ctaProvider.ctaStatus != 1) {
            values["channel"] = "dcs_channel"
            dcs(obusId)
                ?.onCommon(
                    logTag,
                    eventId,
                    values
                )

            // Only an exact "dcs_channel" stops here; e.g. "x_dcs_channel" still triggers dcs
            // above, then carries on to the cta check.
            if ("dcs_channel" == mChannel) {
                //调log等接口不需要统计的情况
                return
            }
        }
        //其他状况下需要判断cta 状态再决定是否统计
        if (ctaProvider.ctaStatus != 1) {
            McLogUtil.w("traceInterceptor", "cta status is not allow, do not upload data")
            return
        }
        //参数为true表示为预发环境
        UcStatisticsInit.initStatistics3(!UcCommonInit.isReleaseEnv, true, obusId)

        val userId = updateMap["ssoid"]
        // ssoid "0" or a missing ssoid clears the user id.
        if (userId != null && "0" != userId) {
            statics3(obusId)?.setUserId(userId)
        } else {
            statics3(obusId)?.clearUserId()
        }
        values["channel"] = "OBUS"
        /**
         * 判断是否是后台task统计，若是，则判断是否允许上传
         */
        if (ActivityManager.isForgroundApp() || UcCommonInit.powerManager.isInteractive) {
            statics3(obusId)?.enableNetRequest(true)
        } else {
            // With the app in the background and the screen not interactive, network requests
            // follow the cloud flag data_upload, which defaults to false.
            val dataUpload = UcConfigManager.getInstance()
                .getValue<Boolean>("data_upload", false, Boolean::class.java)
            McLogUtil.w("traceInterceptor", "store data, config cloud status = $dataUpload")
            statics3(obusId)?.enableNetRequest(dataUpload)
        }
        statics3(obusId)?.track(logTag, eventId, values)
    }

    private fun dcs(obusId: Int?): IPublicStatisticProvider.DcsTrackApi? {
        return statisticProvider.ucDcsTrackApi(obusId?:3012)
    }

    /**
     * Matches by substring rather than equality, and an empty channel never counts.
     */
    private fun isContainsDcsChannel(channel: String?): Boolean {
        return if (StringUtil.isEmpty(channel)) {
            //极端情况
            false
        } else channel!!.contains("dcs_channel")
    }

}
