package com.heytap.store.platform.tools

/**
 * 简化的网络状态
 */
class SimpleNetworkInfo(
    val isConnected: Boolean,
    val isWifi: Boolean,
    val isMobile: Boolean,
    val isAirPlaneModeOn: Boolean,
    val networkType: NetworkType
) {
    /** 飞行模式 */
    val isAir: Boolean get() = isAirPlaneModeOn

    /** 网络是否可用 */
    val isAvailable: Boolean get() = isConnected

    /** 需要网页认证的网络（连上了但不能直接上网）；未检测认证时为 false */
    val isPortal: Boolean get() = false

    // Callers read these three both as properties and as calls.
    @JvmName("air")
    fun isAir(): Boolean = isAir

    @JvmName("available")
    fun isAvailable(): Boolean = isAvailable

    @JvmName("portal")
    fun isPortal(): Boolean = isPortal
}
