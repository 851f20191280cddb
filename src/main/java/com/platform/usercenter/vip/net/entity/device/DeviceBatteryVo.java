/*
 * Pairs an integer battery percent with an expected time kept as text, both stored as passed with
 * no range checks.
 */
package com.platform.usercenter.vip.net.entity.device;

import com.platform.usercenter.mcbasic.annotation.Keep;

@Keep
public class DeviceBatteryVo {
    public int percent;
    public String expectedTime;

    public DeviceBatteryVo(int percent, String expectedTime) {
        this.percent = percent;
        this.expectedTime = expectedTime;
    }
}
