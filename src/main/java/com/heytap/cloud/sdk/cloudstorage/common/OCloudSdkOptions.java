/*
 * Holds the cloud storage SDK's settings as plain fields; each setter writes one field and its
 * getter reads it back unchanged. No setter checks its value, so null and empty values are stored
 * as given. A later call to the same setter replaces the earlier value.
 */
package com.heytap.cloud.sdk.cloudstorage.common;

/**
 * The settings of the cloud storage SDK, given to OCloudSyncAgent.init. Every setter returns the
 * options, so they chain.
 */
public class OCloudSdkOptions {
    /**
     * Every reference field stays null until its setter is called.
     */
    private String dnsHost;
    /**
     * init needs either this or a device id callback.
     */
    private String deviceId;
    /**
     * Asked for the device id when deviceId has not been set.
     */
    private IDeviceIdCallback deviceIdCallback;
    private String regionMark;
    private IStatisticsDispatcher statisticsDispatcher;
    /**
     * False until set, as the default for a boolean field.
     */
    private boolean verboseLog;
    private ILogCallback logCallback;
    private String debugServerHost;

    public OCloudSdkOptions setDNSHost(String dnsHost) {
        this.dnsHost = dnsHost;
        return this;
    }

    public String getDNSHost() {
        return dnsHost;
    }

    public OCloudSdkOptions setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * The callback is stored as given and is not called here.
     */
    public OCloudSdkOptions setDeviceIdCallback(IDeviceIdCallback callback) {
        this.deviceIdCallback = callback;
        return this;
    }

    public IDeviceIdCallback getDeviceIdCallback() {
        return deviceIdCallback;
    }

    public OCloudSdkOptions setRegionMark(String regionMark) {
        this.regionMark = regionMark;
        return this;
    }

    public String getRegionMark() {
        return regionMark;
    }

    public OCloudSdkOptions setStatisticsDispatcher(IStatisticsDispatcher dispatcher) {
        this.statisticsDispatcher = dispatcher;
        return this;
    }

    public IStatisticsDispatcher getStatisticsDispatcher() {
        return statisticsDispatcher;
    }

    public OCloudSdkOptions setVerboseLog(boolean verboseLog) {
        this.verboseLog = verboseLog;
        return this;
    }

    public boolean isVerboseLog() {
        return verboseLog;
    }

    public OCloudSdkOptions setLogCallback(ILogCallback callback) {
        this.logCallback = callback;
        return this;
    }

    public ILogCallback getLogCallback() {
        return logCallback;
    }

    /** A host that replaces the resolved service host (debug builds); empty means release. */
    public OCloudSdkOptions setDebugServerHost(String host) {
        this.debugServerHost = host;
        return this;
    }

    public String getDebugServerHost() {
        return debugServerHost;
    }
}
