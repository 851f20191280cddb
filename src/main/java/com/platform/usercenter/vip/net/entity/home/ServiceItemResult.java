package com.platform.usercenter.vip.net.entity.home;

import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.proxy.entity.LinkDataAccount;

/**
 * One service entry of the home page as the server sends it: its id and name, icon, corner
 * label and link. Stored as JSON by the database converter.
 */
@Keep
public class ServiceItemResult {
    public String serviceId;
    public String serviceName;
    public String iconUrl;
    public ServiceItemLabelResult label;
    public LinkDataAccount linkInfo;
}
