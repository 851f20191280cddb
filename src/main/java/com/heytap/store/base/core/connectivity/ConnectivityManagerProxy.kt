/*
 * Checks for a connected active network, with a variant that shows a toast when there is none.
 */
package com.heytap.store.base.core.connectivity

import android.content.Context
import android.net.ConnectivityManager
import com.heytap.store.platform.tools.ToastUtils

/**
 * 网络是否可用的判断。
 */
object ConnectivityManagerProxy {

    /** 是否有可用网络 */
    @JvmStatic
    fun hasAvailableNet(context: Context?): Boolean {
        // A null context, or a service that is not a ConnectivityManager, counts as no network.
        val manager = context?.applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        val info = manager.activeNetworkInfo
        return info != null && info.isConnected
    }

    /** 同 hasAvailableNet，无网络时提示用户 */
    @JvmStatic
    fun checkNetworkState(context: Context?): Boolean {
        val available = hasAvailableNet(context)
        // The toast appears on every failing call, with no throttling.
        if (!available) ToastUtils.show("网络不可用，请检查网络设置")
        return available
    }
}
