/*
 * Holds deep link, broadcast action and intent extra constants, most resolved at class
 * initialization by passing a stored string through
 * McCommonXor8Provider.getNormalStrByDecryptXOR8. The login broadcast action depends on isGreen,
 * which compares the running app's package name with the one McCommonXor8Provider reports.
 */
package com.platform.usercenter.util;

import com.platform.usercenter.mcbasic.provider.McCommonXor8Provider;
import com.platform.usercenter.mctools.McBaseApp;

public class DeeplinkConstant {
    public static final String ACTION_HEYTAP_ACCOUNT_LOGIN = "";
    private static final String ACTION_ACCOUNT_LOGIN_XOR8 = "";

    /**
     * 登录成功发送广播，监听登录成功相关广播
     */
    public static final String BROADCAST_USERCENTER_ACCOUNT_LOGIN = getAccountLogin();

    public static final String DP_ACDETAILS = "";

    public static final String DP_ACCURRENTDEVICE = McCommonXor8Provider.getNormalStrByDecryptXOR8("");

    /**
     * Returns the decoded value only when isGreen is true and otherwise its literal fallback; the
     * result is fixed once BROADCAST_USERCENTER_ACCOUNT_LOGIN is initialized.
     */
    public static String getAccountLogin() {
        if (isGreen()) {
            return McCommonXor8Provider.getNormalStrByDecryptXOR8("");
        }
        return "";
    }

    /**
     * Runs during static initialization through getAccountLogin, so McBaseApp.getContext() must
     * already return a context before this class is first touched.
     */
    public static boolean isGreen() {
        return McCommonXor8Provider.getUCPackageName().equals(McBaseApp.getContext().getPackageName());
    }

    /**
     * Decoded again on each call instead of being stored in a field.
     */
    public static String getComponentSafe()
    {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8("");
    }
    public static final int REQ_SUCCESS = 30001001;//请求成功code值
    public static final String EXTRA_BROADCAST_ACTION_USERENTITY_KEY = "";

    //完整登录链接
    public static final String DP_ACLOGIN = McCommonXor8Provider.getNormalStrByDecryptXOR8("");

    //半屏登录
    public static final String DP_ACHALFLOGIN = McCommonXor8Provider.getNormalStrByDecryptXOR8("");

    //用户注册
    public static final String DP_ACUSERREGISTER = McCommonXor8Provider.getNormalStrByDecryptXOR8("");

    public static final String DP_ACPDLOGIN = McCommonXor8Provider.getNormalStrByDecryptXOR8("");
}
