package com.platform.usercenter.util;

import android.content.Context;

import com.heytap.member.R;
import com.platform.usercenter.mctools.net.NetInfoHelper;

/**
 * The message shown for a failed request: no connection when the device is offline, otherwise
 * a failed load.
 */
public class UcNoNetworkUtil {

    private UcNoNetworkUtil() {
    }

    public static String getNetStatusMessage(Context context, int code) {
        if (!NetInfoHelper.isConnectNet(context)) {
            return context.getString(R.string.network_status_tips_no_connect);
        }
        return context.getString(R.string.ucvip_portal_loading_failed);
    }
}
