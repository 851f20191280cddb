/*
 * Carries one on/off flag, set only through the constructor and kept in a public field.
 */
package com.platform.usercenter.vip.net.entity.device;

import com.platform.usercenter.mcbasic.annotation.Keep;

@Keep
public class DeviceFindPhoneVo {
    public boolean isOpen;

    public DeviceFindPhoneVo(boolean isOpen) {
        this.isOpen = isOpen;
    }
}
