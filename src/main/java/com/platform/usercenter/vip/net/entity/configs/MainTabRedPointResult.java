/*
 * Server result with one red-point flag string per main tab, each field named after its tab.
 */
package com.platform.usercenter.vip.net.entity.configs;

import com.platform.usercenter.mcbasic.annotation.Keep;

@Keep
public class MainTabRedPointResult {
    public String ACCOUNT;
    public String HOME;
    public String CREDITS;
    public String VIP;
    public String MALL;
    public String SERVICES;

    /**
     * 是否显示tab小红点
     * @param value 1:显示
     * @return value为1时返回true
     */
    public boolean isShowTabRedpoint(String value) {
        // The constant comes first, so a null value gives false instead of throwing, and any value
        // other than exactly "1", such as "01", also gives false.
        return VALUE_SHOW_TAB_REDPOINT.equals(value);
    }
    /**
     * 显示tab小红点
     */
    public static final String VALUE_SHOW_TAB_REDPOINT = "1";

}
