/*
 * Reports whether the device is on wifi, on cellular or connected, using the API 23 capability
 * checks. All the helpers share one ConnectivityManager, created lazily from the application
 * context.
 */
package com.platform.usercenter.support.util

import android.content.Context
import android.net.ConnectivityManager
import com.platform.usercenter.mctools.McBaseApp

object UcNetworkUtil {

    @JvmStatic
    fun isConnectNet(): Boolean {
        // A connection that is neither wifi nor cellular returns false here, even if it is
        // validated.
        if (!isOpenNet()) return false
        return UcNetworkUtilApi23.isConnectNet()
    }

    @JvmStatic
    fun isWifiEnable(): Boolean =
        UcNetworkUtilApi23.isWifiEnable()

    @JvmStatic
    fun isCellularEnable(): Boolean =
        UcNetworkUtilApi23.isCellularEnable()

    /**
     * 获取网络状态   wifi或移动网络
     */
    @JvmStatic
    fun isOpenNet(): Boolean {
        return isWifiEnable() || isCellularEnable()
    }

    /**
     * Created on first access and then reused by both helper objects.
     */
    val connectivityManager: ConnectivityManager by lazy {
        McBaseApp.getContext().applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }
}
