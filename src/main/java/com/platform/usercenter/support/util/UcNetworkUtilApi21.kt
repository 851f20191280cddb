/*
 * Answers the same network questions from the active NetworkInfo. The wifi and cellular checks
 * compare its type with TYPE_WIFI or TYPE_MOBILE, and the connectivity check reads its
 * availability flag.
 */
package com.platform.usercenter.support.util

import android.net.ConnectivityManager
import android.net.NetworkInfo

/**
 * Api>=21
 * 判断网络是否通
 */
internal object UcNetworkUtilApi21 {

    /**
     * Read once, when this object is first initialized.
     */
    val cm = UcNetworkUtil.connectivityManager

    private fun getNetInfo(): NetworkInfo? {
        return cm.activeNetworkInfo
    }

    private fun getNetType(): Int? {
        return getNetInfo()?.type
    }

    fun isWifiEnable(): Boolean {
        val netType = getNetType()
        // With no active network the type is null, so this returns false.
        return netType != null && netType == ConnectivityManager.TYPE_WIFI
    }

    fun isCellularEnable(): Boolean {
        val netType = getNetType()
        return netType != null && netType == ConnectivityManager.TYPE_MOBILE
    }

    fun isConnectNet(): Boolean {
        var isAvailable = false
        // With no active network info the result stays false.
        if (null != cm.activeNetworkInfo) {
            val activeNetworkInfo = getNetInfo()
            isAvailable = activeNetworkInfo?.isAvailable ?: false
        }
        return isAvailable
    }
}
