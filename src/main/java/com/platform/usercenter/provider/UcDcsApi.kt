/*
 * Adapts DcsStatistics to the DcsTrackApi interface for one config. Construction initializes the
 * library with the debug flag and the package name, version name and app name read from the
 * application. Later calls forward events and user ids with the application context, and events
 * also carry the config's appId as a string.
 */
package com.platform.usercenter.provider

import statistics.UcDcsConfig
import com.torlevex.usercenter.api.provider.IPublicStatisticProvider
import com.platform.usercenter.mctools.McApkInfoHelper
import dcs.DcsInfo
import dcs.DcsStatistics

class UcDcsApi(private val config: UcDcsConfig) : IPublicStatisticProvider.DcsTrackApi {

    private val context by lazy {
        config.application.applicationContext
    }

    /**
     * Runs once per instance, so each UcDcsApi the provider builds initializes DcsStatistics again
     * with its own config.
     */
    init {
        val packName = McApkInfoHelper.getPackageName(context)
        DcsStatistics.init(
            config.application, DcsInfo.DcsInfoBuilder()
                .setDebugFlag(if (config.debug) 1 else 0)
                .setVersionName(McApkInfoHelper.getVersionName(context, packName))
                .setAppName(McApkInfoHelper.getAppName(context, packName))
                .setPackageName(packName).build()
        )
        DcsStatistics.setDebug(config.debug)
    }

    override fun clearUserId() {
        DcsStatistics.clearUserId(context)
    }

    /**
     * Consent and network switches are not offered here; these calls throw
     * IllegalArgumentException.
     */
    override fun cta(cta: Boolean) {
        throw IllegalArgumentException("DCS do not support set cta")
    }

    override fun enableNetRequest(netRequestEnable: Boolean) {
        throw IllegalArgumentException("DCS do not support enableNetRequest, please do not init")
    }

    fun getUserId(): String {
        throw IllegalArgumentException("DCS do not support get ssoid, please use account sdk")
    }

    override fun onCommon(logTag: String, eventId: String, paramMap: MutableMap<String, String>?) {
        DcsStatistics.onCommon(context, config.appId.toString(), logTag, eventId, paramMap)
    }

    override fun setUserId(userId: String?) {
        DcsStatistics.setUserId(context, userId)
    }
}
