/*
 * A singleton whose networkInfo is computed on each read. It reports the active network's type
 * name and the device's first IPv4 address.
 */
package com.heytap.store.base.core.connectivity

import com.heytap.store.platform.tools.NetworkUtils
import java.net.Inet4Address
import java.net.NetworkInterface

/**
 * 当前网络信息（类型、本机 IP）。
 */
class NetworkMonitor private constructor() {

    /** 当前网络；无网络时为 null */
    val networkInfo: NetworkInfo?
        get() {
            val active = NetworkUtils.getActiveNetworkInfo() ?: return null
            // A network that exists but is not connected is reported the same as no network.
            if (!active.isConnected) return null
            return NetworkInfo(active.typeName ?: "", localIpAddress())
        }

    data class NetworkInfo(val typeName: String, val ipAddress: String)

    /**
     * Takes the first IPv4 address of the up, non-loopback interfaces, in the order the system
     * lists them. When no such address exists or enumeration throws, it returns "".
     */
    private fun localIpAddress(): String = try {
        NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
            .filter { it.isUp && !it.isLoopback }
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { it is Inet4Address }?.hostAddress ?: ""
    } catch (e: Exception) {
        ""
    }

    companion object {
        private val INSTANCE by lazy { NetworkMonitor() }

        @JvmStatic
        fun getInstance(): NetworkMonitor = INSTANCE
    }
}
