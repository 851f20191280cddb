/*
 * Wraps a list of common items; the list stays null until assigned.
 */
package com.platform.usercenter.vip.net.entity.device;

import com.platform.usercenter.mcbasic.annotation.Keep;

import java.util.List;

@Keep
public class DeviceServiceModuleVo {
    public List<DeviceCommonItemVo> dataList;
}
