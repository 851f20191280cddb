/*
 * Answers network questions for a context: isConnectNet reads the active network through the
 * connectivity service, while getNetType leaves naming the network to McDeviceInfoUtil.
 */
package com.platform.usercenter.mctools.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.platform.usercenter.mctools.device.McDeviceInfoUtil;

/**
 * Network state.
 */
public class NetInfoHelper {
    public static boolean isConnectNet(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /** "wifi", "mobile", another network's name, or "none" when offline. */
    public static String getNetType(Context context) {
        return McDeviceInfoUtil.getNetworkName(context);
    }

    private static NetworkInfo activeNetwork(Context context) {
        // A null context, a missing ConnectivityManager or no active network all yield null, which
        // isConnectNet reports as offline.
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
