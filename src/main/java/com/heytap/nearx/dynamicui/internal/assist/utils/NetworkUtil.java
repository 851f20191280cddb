/*
 * Reports the device's current connection kind as seen through ConnectivityManager, and for mobile
 * data, TelephonyManager. getConnectedType reduces the active network to a small code: 0 for none
 * or other, 1 for mobile and 2 for Wi-Fi. isMobileNetwork, isWifi and isNetworkUsageEnable build
 * on that code. getNetworkType turns the telephony radio code into a generation string through
 * getNetworkClassByType, and the is2G to is5G checks compare against that string. Every call
 * queries the system services again, and no state is cached.
 */
package com.heytap.nearx.dynamicui.internal.assist.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * 常用工具方法.
 */

public class NetworkUtil {
    private static final String NAME_WIFI = "WIFI";
    private static final String NAME_MOBILE = "MOBILE";

    private static final int NETWORK_CLASS_2_G = 1;
    private static final int NETWORK_CLASS_3_G = 2;
    private static final int NETWORK_CLASS_4_G = 3;
    private static final int NETWORK_CLASS_5_G = 4;
    private static final int NETWORK_CLASS_UNKNOWN = 0;
    /**
     * This value lies outside the telephony type codes, so the same number can serve both as a
     * type (NETWORK_TYPE_WIFI) and as a class, and getNetworkClassByType maps it straight through.
     */
    private static final int NETWORK_CLASS_WIFI = -101;
    /**
     * These codes mirror Android's TelephonyManager.NETWORK_TYPE_* values, so the result of
     * tm.getNetworkType() can be switched on directly.
     */
    private static final int NETWORK_TYPE_GPRS = 1;
    private static final int NETWORK_TYPE_EDGE = 2;
    private static final int NETWORK_TYPE_UMTS = 3;
    private static final int NETWORK_TYPE_CDMA = 4;
    private static final int NETWORK_TYPE_EVDO_0 = 5;
    private static final int NETWORK_TYPE_EVDO_A = 6;
    private static final int NETWORK_TYPE_1XRTT = 7;
    private static final int NETWORK_TYPE_HSDPA = 8;
    private static final int NETWORK_TYPE_HSUPA = 9;
    private static final int NETWORK_TYPE_HSPA = 10;
    private static final int NETWORK_TYPE_IDEN = 11;
    private static final int NETWORK_TYPE_EVDO_B = 12;
    private static final int NETWORK_TYPE_LTE = 13;
    private static final int NETWORK_TYPE_EHRPD = 14;
    private static final int NETWORK_TYPE_HSPAP = 15;
    private static final int NETWORK_TYPE_NR = 20;
    private static final int NETWORK_TYPE_WIFI = NETWORK_CLASS_WIFI;
    private static final int NETWORK_TYPE_UNKNOWN = 0;

    @SuppressLint("MissingPermission")
    private static int getConnectedType(Context context) {
        // Returns 0 for a null context, when there is no active network, or when the type name is
        // neither WIFI nor MOBILE. The order 0 < 1 < 2 is what isNetworkUsageEnable compares
        // against.
        int connectedType = 0;
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (mConnectivityManager != null
                    && mConnectivityManager.getActiveNetworkInfo() != null) {
                String typeName = mConnectivityManager.getActiveNetworkInfo()
                        .getTypeName();
                if (NAME_WIFI.equalsIgnoreCase(typeName)) {
                    connectedType = 2;
                } else if (NAME_MOBILE.equalsIgnoreCase(typeName)) {
                    connectedType = 1;
                }
            }
        }
        return connectedType;
    }

    /**
     * 获取网络类型
     *
     * @param context
     * @return 2G, 3G, 4G, 5G, WIFI, UNKNOWN
     */
    @SuppressLint("MissingPermission")
    public static String getNetworkType(Context context) {
        // Stays "UNKNOWN" when there is no usable network, or when the class cannot be resolved.
        String networkType = "UNKNOWN";
        if (isNetworkActive(context)) {
            int networkTypeInt = NETWORK_TYPE_UNKNOWN;
            // Any exception from the system services is swallowed and leaves networkTypeInt at
            // UNKNOWN, which the switch below maps to "UNKNOWN".
            try {
                ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                if (mConnectivityManager != null
                        && mConnectivityManager.getActiveNetworkInfo() != null) {
                    NetworkInfo networkInfo = mConnectivityManager
                            .getActiveNetworkInfo();
                    int type = networkInfo.getType();
                    if (type == ConnectivityManager.TYPE_WIFI) {
                        networkTypeInt = NETWORK_TYPE_WIFI;
                    } else if (type == ConnectivityManager.TYPE_MOBILE) {
                        TelephonyManager tm = (TelephonyManager) context
                                .getSystemService(Context.TELEPHONY_SERVICE);
                        if (null != tm) {
                            // For example, an LTE connection gives 13, which getNetworkClassByType
                            // maps to class 3 and the switch maps to "4G".
                            networkTypeInt = tm.getNetworkType();
                        }
                    }
                }
            } catch(Exception ignored) {
            }
            switch (getNetworkClassByType(networkTypeInt)) {
                case NETWORK_CLASS_WIFI:
                    networkType = "WIFI";
                    break;
                case NETWORK_CLASS_2_G:
                    networkType = "2G";
                    break;
                case NETWORK_CLASS_3_G:
                    networkType = "3G";
                    break;
                case NETWORK_CLASS_4_G:
                    networkType = "4G";
                    break;
                case NETWORK_CLASS_5_G:
                    networkType = "5G";
                    break;
                case NETWORK_CLASS_UNKNOWN:
                default:
                    break;
            }
        }
        return networkType;
    }

    /**
     * 判断当前网络是否可用
     *
     * @return true：可用 false：不可用
     */
    @SuppressLint("MissingPermission")
    public static boolean isNetworkActive(
            Context context) {
        // A null context throws inside the try when getSystemService is called, so the method
        // returns false.
        try {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (mConnectivityManager != null
                    && mConnectivityManager.getActiveNetworkInfo() != null) {
                NetworkInfo mNetworkInfo = mConnectivityManager
                        .getActiveNetworkInfo();
                return mNetworkInfo.isAvailable()
                        || mNetworkInfo.isAvailable();

            }
        } catch(Exception ignored) {
        }
        return false;
    }

    /**
     * Radio codes that are not listed, such as 16, fall to the default and yield the unknown
     * class.
     */
    private static int getNetworkClassByType(int networkType) {
        switch (networkType) {
            case NETWORK_TYPE_WIFI:
                return NETWORK_CLASS_WIFI;
            case NETWORK_TYPE_GPRS:
            case NETWORK_TYPE_EDGE:
            case NETWORK_TYPE_CDMA:
            case NETWORK_TYPE_1XRTT:
            case NETWORK_TYPE_IDEN:
                return NETWORK_CLASS_2_G;
            case NETWORK_TYPE_UMTS:
            case NETWORK_TYPE_EVDO_0:
            case NETWORK_TYPE_EVDO_A:
            case NETWORK_TYPE_HSDPA:
            case NETWORK_TYPE_HSUPA:
            case NETWORK_TYPE_HSPA:
            case NETWORK_TYPE_EVDO_B:
            case NETWORK_TYPE_EHRPD:
            case NETWORK_TYPE_HSPAP:
                return NETWORK_CLASS_3_G;
            case NETWORK_TYPE_LTE:
                return NETWORK_CLASS_4_G;
            case NETWORK_TYPE_NR:
                return NETWORK_CLASS_5_G;
            default:
                return NETWORK_CLASS_UNKNOWN;
        }
    }

    /**
     * Check the current network connection is Mobile 2G.
     */
    public static boolean is2G(Context context) {
        return "2G".equals(getNetworkType(context));
    }

    /**
     * Check the current network connection is Mobile 3G.
     */
    public static boolean is3G(Context context) {
        return "3G".equals(getNetworkType(context));
    }

    /**
     * Check the current network connection is Mobile 4G.
     */
    public static boolean is4G(Context context) {
        return "4G".equals(getNetworkType(context));
    }

    public static boolean is5G(Context context) {
        return "5G".equals(getNetworkType(context));
    }

    /**
     * Check the current network connection is Mobile.
     */
    public static boolean isMobileNetwork(Context context) {
        // The null check short-circuits, so getConnectedType is not reached with a null context.
        return context != null && 1 == getConnectedType(context);
    }

    /**
     * Check the current network connection status.
     */
    public static boolean isNetworkUsageEnable(Context context, int type) {
        // Since 2 means Wi-Fi and 1 means mobile, a type of 1 accepts either connection and a type
        // of 2 accepts only Wi-Fi. A type of 0 or less is true for any non-null context, even with
        // no connection.
        return context != null && getConnectedType(context) >= type;
    }

    /**
     * Check the current network connection is Wifi.
     */
    public static boolean isWifi(Context context) {
        return context != null && 2 == getConnectedType(context);
    }
}
