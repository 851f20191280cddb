/*
 * Answers network questions from the capabilities of the currently active network. The wifi and
 * cellular checks read transport flags, and the connectivity check requires both internet and
 * validated capabilities. Every call queries the manager again and caches nothing. Having no
 * active network, or no capabilities for it, gives false.
 */
package com.platform.usercenter.support.util

import android.net.NetworkCapabilities
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * 判断网络是否通
 */
internal object UcNetworkUtilApi23 {

    val cm = UcNetworkUtil.connectivityManager

    @RequiresApi(Build.VERSION_CODES.M)
    private fun getNetworkCapabilities(): NetworkCapabilities? {
        // Returns null when there is no active network, which the callers turn into false.
        val network = cm.activeNetwork ?: return null
        return cm.getNetworkCapabilities(network)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun isWifiEnable(): Boolean {
        val networkCapabilities = getNetworkCapabilities() ?: return false
        return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun isCellularEnable(): Boolean {
        val networkCapabilities = getNetworkCapabilities() ?: return false
        return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun isConnectNet(): Boolean {
        val networkCapabilities = getNetworkCapabilities() ?: return false
        // INTERNET only says the network is meant to reach the internet, while VALIDATED means the
        // system has confirmed that it does, so both must be present.
        return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)

    }
}
