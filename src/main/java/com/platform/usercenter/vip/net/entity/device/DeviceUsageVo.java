/*
 * Holds a usage permission flag and a map from strings to boxed Long values.
 */
package com.platform.usercenter.vip.net.entity.device;

import com.platform.usercenter.mcbasic.annotation.Keep;

import java.util.Map;

@Keep
public class DeviceUsageVo {
    public boolean hasPermission;
    public Map<String, Long> usageData;

    public DeviceUsageVo(boolean hasPermission,
                         Map<String, Long> usageData) {
        this.hasPermission = hasPermission;
        // The map reference is stored as given, not copied, so later changes by the caller show
        // through.
        this.usageData = usageData;
    }
}
