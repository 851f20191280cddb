/*
 * Home page user info; deviceActiveTime starts empty rather than null.
 */
package com.platform.usercenter.vip.net.entity.home;

import com.platform.usercenter.mcbasic.annotation.Keep;

@Keep
public class HomeDataUserInfoDto {
    public boolean heytapVip;
    public String deviceActiveTime = "";// 设备激活时间
}
