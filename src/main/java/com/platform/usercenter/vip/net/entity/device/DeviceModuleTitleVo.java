/*
 * Holds a single title string, set through the constructor and kept in a public field.
 */
package com.platform.usercenter.vip.net.entity.device;

import com.platform.usercenter.mcbasic.annotation.Keep;

@Keep
public class DeviceModuleTitleVo {
    public String title;

    public DeviceModuleTitleVo(String title) {
        this.title = title;
    }
}
