/*
 * True for any error code except -1001, -1002, -1003 and -1005.
 */
package com.platform.usercenter.vip.utils;

public class VipNetworkUtil {
    public static boolean isNotNetworkError(int behavListError){
        return (!(behavListError == -1001) && !(behavListError == -1003)
                && !(behavListError == -1002) && !(behavListError == -1005));
    }
}
