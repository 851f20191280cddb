/*
 * Maps the active network to one of three labels: WiFi, mobile, or none.
 */
package com.heytap.nearx.track.internal.utils

import android.content.Context
import android.net.ConnectivityManager

/**
 * The device's current network, as reported with each upload.
 */
object NetworkUtil {
    const val NETWORK_WIFI = "WIFI"
    const val NETWORK_MOBILE = "MOBILE"
    const val NETWORK_NONE = "UNKNOWN"

    @Suppress("DEPRECATION")
    fun getNetworkType(context: Context): String {
        // A failing service lookup is treated as no network, for example a SecurityException when
        // the network-state permission is missing.
        val info = runCatching {
            (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        }.getOrNull()
        return when {
            info == null || !info.isConnected -> NETWORK_NONE
            // Any other connected type, such as Ethernet, is reported as MOBILE.
            info.type == ConnectivityManager.TYPE_WIFI -> NETWORK_WIFI
            else -> NETWORK_MOBILE
        }
    }

    fun isWifi(context: Context): Boolean = getNetworkType(context) == NETWORK_WIFI
}
