/*
 * String values for ranking display types.
 */
package com.platform.usercenter.vip.net.entity.device;

public class DeviceRankTypeConstant {
    /**
     * 百分比
     */
    public static final String PERCENT = "TOP";
    /**
     * 绝对值
     */
    public static final String ABSOLUTE = "ABSOLUTE";
    /**
     * 超过
     */
    public static final String BEYOND = "BEYOND";
}
