package com.heytap.nearx.net

/**
 * Asked before the cloud SDKs go to the network.
 */
fun interface INetworkCallback {
    fun isNetworkAvailable(): Boolean
}
