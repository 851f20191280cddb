/*
 * Groups the usage, battery and traffic models in one object; each starts null until assigned.
 */
package com.platform.usercenter.vip.net.entity.device;

import com.platform.usercenter.mcbasic.annotation.Keep;

@Keep
public class DeviceUsageBatteryTrafficVo {
    public DeviceUsageVo mUsageVo;
    public DeviceBatteryVo mBatteryVo;
    public DeviceTrafficVo mTrafficVo;

}
