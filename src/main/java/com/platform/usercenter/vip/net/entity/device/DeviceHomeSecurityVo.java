/*
 * Wraps a raw link in a SecurityDto so that getLinkInfo can convert and cache it on first use.
 */
package com.platform.usercenter.vip.net.entity.device;

import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.proxy.entity.LinkDataAccount;

@Keep
public class DeviceHomeSecurityVo extends DeviceHomeResponseDto.SecurityDto {

    public DeviceHomeSecurityVo(LinkDataAccount dataAccount){
        super();
        linkInfo = dataAccount;
    }
}
