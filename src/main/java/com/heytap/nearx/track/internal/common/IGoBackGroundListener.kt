package com.heytap.nearx.track.internal.common

/**
 * Told when the app's last started activity stops.
 */
interface IGoBackGroundListener {
    fun gotoBackground()
}
