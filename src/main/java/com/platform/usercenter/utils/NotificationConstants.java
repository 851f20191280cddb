package com.platform.usercenter.utils;

import com.heytap.usercenter.accountsdk.utils.UCAccountXor8Provider;
import com.platform.usercenter.mcbasic.provider.McCommonXor8Provider;
import com.platform.usercenter.util.MsgCenterConstant;
import com.platform.usercenter.vip.utils.VIPConstant;

/**
 * Names of the account broadcasts the app sends, their extras and permission, and the push
 * server address.
 */
public class NotificationConstants {
    public static final String BROADCAST_USERCENTER_ACCOUNT_LOGOUT = VIPConstant.BROADCAST_USERCENTER_ACCOUNT_LOGOUT;
    public static final String BROADCAST_USERCENTER_ACCOUNT_LOGOUT_COMPONENT_SAFE =
            UCAccountXor8Provider.getProviderUsercenterAccountLogoutComponentSafeXor8();
    public static final String EXTRA_BROADCAST_USERCENTER_AESCODER_KEY = "extra_broadcast_usercenter_aescoder_key";
    public static final String EXTRA_BROADCAST_USERCENTER_CLEAN_DATA = "extra_broadcast_usercenter_clean_data";
    /** The account app's package. */
    public static final String USERCENTRT_PKG_NAGE = McCommonXor8Provider.getUCPackageName();
    /** The cloud apps told about a logout. */
    public static final String[] CLOUT_PKG_NAMES = {};

    private NotificationConstants() {
    }

    /** The permission a receiver of the account broadcasts holds. */
    public static String getComponentSafe() {
        return VIPConstant.getComponentSafe();
    }

    public static String getServerPreUrl() {
        return MsgCenterConstant.getServerPreUrl();
    }
}
