/*
 * Plain holder for an int price with its prefix text, a description, image, title, button text and
 * raw link, with no logic.
 */
package com.platform.usercenter.vip.net.entity.device;

import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.proxy.entity.LinkDataAccount;

@Keep
public class DeviceRecyclePhoneVo {
    public int price;
    public String pricePrefix;
    public String des;
    public String imageUrl;
    public String title;
    public String buttonDesc;
    public LinkDataAccount dataLink;
}
