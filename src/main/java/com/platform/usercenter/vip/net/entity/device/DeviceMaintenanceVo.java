/*
 * Holds maintenance entries as a raw list of Object, so items of mixed types can sit together; it
 * starts empty, never null.
 */
package com.platform.usercenter.vip.net.entity.device;

import com.platform.usercenter.mcbasic.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class DeviceMaintenanceVo {
    public List<Object> listData = new ArrayList();
}
