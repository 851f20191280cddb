package com.heytap.store.platform.tools

/**
 * 网络状态变化监听器
 */
interface OnNetworkStatusChangedListener {
    /**
     * 已连接网络
     *
     */
    fun onConnected(networkInfo: SimpleNetworkInfo)

    /**
     * 已断开网络
     *
     */
    fun onDisconnected()
}
