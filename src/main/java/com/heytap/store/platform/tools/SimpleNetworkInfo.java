package com.heytap.store.platform.tools;

/**
 * 简化的网络状态
 */
public final class SimpleNetworkInfo {
    private final boolean isConnected;
    private final boolean isWifi;
    private final boolean isMobile;
    private final boolean isAirPlaneModeOn;
    private final NetworkType networkType;

    public SimpleNetworkInfo(boolean isConnected, boolean isWifi, boolean isMobile, boolean isAirPlaneModeOn,
                             NetworkType networkType) {
        this.isConnected = isConnected;
        this.isWifi = isWifi;
        this.isMobile = isMobile;
        this.isAirPlaneModeOn = isAirPlaneModeOn;
        this.networkType = networkType;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public boolean isWifi() {
        return isWifi;
    }

    public boolean isMobile() {
        return isMobile;
    }

    public boolean isAirPlaneModeOn() {
        return isAirPlaneModeOn;
    }

    /** 飞行模式 */
    public boolean isAir() {
        return isAirPlaneModeOn;
    }

    /** 需要网页认证的网络（连上了但不能直接上网）；未检测认证时为 false */
    public boolean isPortal() {
        return false;
    }

    public NetworkType getNetworkType() {
        return networkType;
    }

    /** 网络是否可用 */
    public boolean isAvailable() {
        return isConnected;
    }
}
