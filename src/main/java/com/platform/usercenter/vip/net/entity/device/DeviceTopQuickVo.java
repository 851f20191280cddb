/*
 * Describes one quick entry with an image URL, a dark-variant image URL, a raw link and a tracking
 * id.
 */
package com.platform.usercenter.vip.net.entity.device;

import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.proxy.entity.LinkDataAccount;

@Keep
public class DeviceTopQuickVo {
    public String imageUrl;
    public String darkImageUrl;

    public LinkDataAccount linkInfo;

    public String trackId;
}
