package com.heytap.store.platform.tools

/**
 * 简化的网络状态
 */
data class SimpleNetworkInfo(
    val isConnected: Boolean,
    val isWifi: Boolean,
    val isMobile: Boolean,
    val isAirPlaneModeOn: Boolean,
    val networkType: NetworkType
) {
    /** 网络是否可用 */
    val isAvailable: Boolean
        get() = isConnected
}
