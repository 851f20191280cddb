/*
 * Base for track wrappers that keeps a consent flag, seeded from the constructor argument, and
 * lets subclasses react whenever it changes.
 */
package com.platform.usercenter.provider

import com.torlevex.usercenter.api.provider.IPublicStatisticProvider

abstract class AbstractTrackApi(cta: Boolean = false) : IPublicStatisticProvider.TrackApi2 {

    /**
     * 是否同意隐私政策
     */
    var isCta: Boolean = cta
        private set

    /**
     * Updates the stored flag first, then hands the same value to setCta.
     */
    override fun cta(cta: Boolean) {
        isCta = cta
        setCta(cta)
    }

    internal abstract fun setCta(netRequestEnable: Boolean)

    abstract fun getUserId(): String

    abstract override fun setUserId(userId: String)

    abstract override fun clearUserId()

    abstract override fun enableNetRequest(netRequestEnable: Boolean)
}
