/*
 * Holds phone card display data: mask flag, image, e-card status, description, memory and storage
 * as ints, and two links, one raw LinkDataAccount and one ready LinkInfo.
 */
package com.platform.usercenter.vip.net.entity.device;

import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.newcommon.router.LinkInfo;
import com.platform.usercenter.proxy.entity.LinkDataAccount;

@Keep
public class DeviceHomePhoneCardVo {
    public boolean isMask;
    public String phoneImg;
    public String ecardStatus;
    public String description;
    public int memory;
    public int storage;
    public LinkDataAccount linkInfo;
    public LinkInfo linkOpen;
    /**
     * 市场型号
     */
    public String marketModelName;
}
