package com.platform.usercenter.vip.net.entity.update;

import com.platform.usercenter.mcbasic.annotation.Keep;

/**
 * The app upgrade report: login state ("1"/"0"), when it happened, the versions before and after,
 * and the device it ran on.
 */
@Keep
public class UpdateData {
    public String loginStatus;
    public long updateTime;
    public String curVersionName;
    public String oldVersionName;
    public String model;
    public String osVersion;
    public String androidVersion;
    public String area;
    public String deviceId;
}
