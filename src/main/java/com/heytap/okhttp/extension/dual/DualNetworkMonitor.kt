/*
 * Registers and removes ConnectivityManager callbacks for Wi-Fi, secondary Wi-Fi and cellular,
 * keeping the current callback per type so that it can be unregistered later. Each callback is a
 * NetworkCallbackWrapper built with its type and the shared NetworkObserverGroup. Cellular and
 * sub-Wi-Fi go through requestNetwork, which also asks the system to bring up a matching network,
 * while Wi-Fi uses registerNetworkCallback, which only listens. Exceptions during registration or
 * removal are caught and dropped.
 */
package com.heytap.okhttp.extension.dual

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.heytap.common.bean.NetworkType

class DualNetworkMonitor(private val context: Context,
                         private val networkObserverGroup: NetworkObserverGroup) {

    companion object {
        const val TRANSPORT_WIFI_EXT = 8
        const val CAPABILITY = 30

        /**
         * A null context makes the cast throw instead of returning null, despite the nullable
         * parameter.
         */
        @JvmStatic
        fun getConnectivityManager(context: Context?): ConnectivityManager =
                context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    @Volatile
    private var wifiCallback: ConnectivityManager.NetworkCallback? = null

    @Volatile
    private var subWifiCallback: ConnectivityManager.NetworkCallback? = null

    @Volatile
    private var cellularCallback: ConnectivityManager.NetworkCallback? = null

    /**
     * 监听网络
     * @see android.net.ConnectivityManager
     * @see android.net.NetworkCapabilities
     *
     * 副链路 CAPABILITY(30) && INTERNET
     * TRANSPORT_WIFI && INTERNET
     * TRANSPORT_CELLULAR && INTERNET
     *
     * @param type [NetworkType]
     */
    @SuppressLint("WrongConstant", "MissingPermission")
    fun registerNetwork(type: NetworkType) {
        try {
            val cm = DualNetworkMonitor.getConnectivityManager(context)
            val networkRequestBuilder = NetworkRequest.Builder()
            // Cellular has no guard against an existing callback. Each call builds a new wrapper
            // and files a new request, replacing the stored reference.
            if (NetworkType.CELLULAR === type) {

                val request =
                        networkRequestBuilder
                                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                                .build()
                cellularCallback = NetworkCallbackWrapper(type, networkObserverGroup)
                if (cellularCallback != null) {
                    cm?.requestNetwork(request, cellularCallback!!)
                }
            } else if (NetworkType.WIFI === type) {
                // Returns early when Wi-Fi is already registered, so repeated calls add no second
                // callback.
                if (wifiCallback != null) return
                val request =
                        networkRequestBuilder
                                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                                .build()
                wifiCallback = NetworkCallbackWrapper(type, networkObserverGroup)
                if (wifiCallback != null) {
                    cm?.registerNetworkCallback(request, wifiCallback!!)
                }
            } else if (NetworkType.SUB_WIFI === type) {
                if (subWifiCallback != null) return
                // Sub-Wi-Fi is matched by CAPABILITY plus INTERNET with no transport type, the
                // same test DualNetworkManager.isSatisfied applies.
                val request =
                        networkRequestBuilder
                                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                                .addCapability(CAPABILITY)
                                .build()
                subWifiCallback = NetworkCallbackWrapper(type, networkObserverGroup)
                if (subWifiCallback != null) {
                    cm?.requestNetwork(request, subWifiCallback!!)
                }
            }
        } catch (e: Throwable) {
        }
    }

    fun unregisterNetwork(type: NetworkType) {
        try {
            val cm = DualNetworkMonitor.getConnectivityManager(context)
            if (NetworkType.CELLULAR === type) {
                cellularCallback?.let{
                    cm?.unregisterNetworkCallback(it)
                }
                // Reached only if unregistering did not throw. On an exception the catch skips
                // this reset, and the stored callback is kept.
                cellularCallback = null
            } else if (NetworkType.WIFI === type) {
                wifiCallback?.let{
                    cm?.unregisterNetworkCallback(it)
                }
                wifiCallback = null
            } else if (NetworkType.SUB_WIFI === type) {
                subWifiCallback?.let{
                    cm?.unregisterNetworkCallback(it)
                }
                subWifiCallback = null
            }
        } catch (e: Throwable) {
        }
    }
}
