// Stand-in for the account SDK (sign-in service, not rebuilt): the broadcast actions it sends
// when the account signs in, signs out or changes its name.
package com.heytap.usercenter.accountsdk.utils;

public class UCAccountXor8Provider {
    private static final String PREFIX = "accountsdk.stub.action.";

    public static String getProviderUsercenterAccountLoginComponentSafeXor8() {
        return PREFIX + "LOGIN";
    }

    public static String getProviderUsercenterAccountLogoutComponentSafeXor8() {
        return PREFIX + "LOGOUT";
    }

    public static String getProviderUsercenterAccountModifyNameComponentSafeXor8() {
        return PREFIX + "MODIFY_NAME";
    }
}
