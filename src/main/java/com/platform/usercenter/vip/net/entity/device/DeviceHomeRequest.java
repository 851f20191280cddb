/*
 * Request parameters built on BaseParam.
 */
package com.platform.usercenter.vip.net.entity.device;

import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.vip.net.params.BaseParam;

@Keep
public class DeviceHomeRequest extends BaseParam {

    /**
     * Every instance carries this same fixed page code. There is no setter, so it can only be
     * changed here.
     */
    private String pageCode = "MYOPPO_DEVICE_MANAGE";

}
