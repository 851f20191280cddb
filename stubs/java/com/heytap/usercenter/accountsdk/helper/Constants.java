// Stand-in for the account SDK (sign-in service, not rebuilt): its intent extra names.
package com.heytap.usercenter.accountsdk.helper;

public class Constants {
    public static final String EXTRA_NAME_BROADCAST_ACTION_USERENTITY = "extra_name_broadcast_action_userentity";
}
