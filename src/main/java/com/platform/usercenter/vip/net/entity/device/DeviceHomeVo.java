/*
 * Aggregates every section model of the device home page into one object. Each field starts null
 * until the code building the page assigns it, so readers must check each section before use.
 */
package com.platform.usercenter.vip.net.entity.device;

import com.platform.usercenter.mcbasic.annotation.Keep;

import java.util.List;

@Keep
public class DeviceHomeVo {
    public List<DeviceTopQuickVo> deviceTopQuickList;
    public DeviceMaintenanceVo maintenanceVo;

    public DeviceServiceModuleVo serviceModuleVo;

    public DeviceHomePhoneCardVo phoneCardVo;

    public DeviceDataUsageVo usageVo;
    public DeviceStorageVo storageVo;
    public DeviceHomeTrafficVo trafficVo;

    public DeviceHomeSecurityVo securityVo;

    public List<PkgMobileByteVo> pkgMobileByteVoList;

    public DeviceUsageBatteryTrafficVo usageBatteryTrafficVo;
}
