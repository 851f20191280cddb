/*
 * String codes for tab kinds. isNativeType is true only for HOME_PAGE and PROFILE, and it returns
 * false for null because equals is called on the constants.
 */
package com.platform.usercenter.vip.data.enums;

public class TabType {
    public static final String TAB_HOME_PAGE = "HOME_PAGE";
    public static final String TAB_MINE = "PROFILE";
    public static final String TAB_WEBVIEW = "WEBVIEW";
    public static final String CREDIT_WEBVIEW = "CREDIT_WEBVIEW";



    public static boolean isNativeType(String type){
        return TAB_HOME_PAGE.equals(type)||TAB_MINE.equals(type);
    }

}
