/*
 * Wraps the track SDK for one ucAppId. Construction builds an SDK context from region, app version
 * and build number, then passes the key, secret and netRequestEnabled flag to the instance for
 * ucAppId; any exception is logged instead of thrown. Events pass through only while the inherited
 * consent flag is true.
 */
package com.platform.usercenter.provider

import com.oplus.nearx.track.TrackApi
import com.torlevex.usercenter.api.provider.IPublicStatisticProvider
import com.platform.usercenter.mctools.log.McLogUtil
import statistics.UcTrackConfig

/**
 * @Description Trace SDK封装
 */
class UcTrackApi(config: UcTrackConfig) : AbstractTrackApi(config.ctaEnabled), IPublicStatisticProvider.TraceApi {

    /**
     * Resolved on first use from the same ucAppId that init set up.
     */
    private val trackApi by lazy { TrackApi.w.i(config.ucAppId) }

    init {
        val trackContext =
            TrackApi.c.a_2(config.region).b(config.appVersion).d(config.buildNumber)
                .a()
        try {
            TrackApi.w.l(config.application, trackContext)
            val builder = TrackApi.b.a_2(config.ucApKey, config.ucApSecret).f(config.netRequestEnabled)
            TrackApi.w.i(config.ucAppId).D(
                builder.a()
            )
        } catch (e: Exception) {
            McLogUtil.w(TAG, e.message)
        }
    }

    override fun track(logTag: String, eventId: String, paramMap: Map<String, String>?) {
        // With consent off the event is dropped with a warning; a null paramMap is also dropped,
        // but silently.
        if (!isCta) {
            McLogUtil.w(TAG, "current cta status is false")
            return
        }
        paramMap?.let {
            trackApi.L(logTag, eventId, paramMap)
        }
    }

    fun clearCustomClientId() {
        trackApi.i()
    }

    override fun clearUserId() {
        trackApi.j()
    }

    override fun enableNetRequest(netRequestEnable: Boolean) {
        TrackApi.w.f(netRequestEnable)
    }

    fun getCustomClientId(): String {
        return trackApi.r()
    }

    override fun getUserId(): String {
        return trackApi.C()
    }

    /**
     * Consent changes reach the SDK through the same call that enableNetRequest makes.
     */
    override fun setCta(netRequestEnable: Boolean) {
        TrackApi.w.f(netRequestEnable)
    }

    fun setCustomClientId(customClientId: String) {
        trackApi.F(customClientId)
    }

    override fun setUserId(userId: String) {
        trackApi.I(userId)
    }

    companion object {
        private const val TAG = "UcTrackApi"
    }
}
