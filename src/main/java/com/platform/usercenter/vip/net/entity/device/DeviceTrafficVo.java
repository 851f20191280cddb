/*
 * Holds a total count of mobile bytes as a long, set through the constructor, though the field
 * stays public.
 */
package com.platform.usercenter.vip.net.entity.device;

import com.platform.usercenter.mcbasic.annotation.Keep;

@Keep
public class DeviceTrafficVo {
    public long totalMobileBytes;

    public DeviceTrafficVo(long totalMobileBytes) {
        this.totalMobileBytes = totalMobileBytes;
    }
}
