/*
 * Writes error and warning messages to the Android log with tags prefixed by "UserCenter.", so tag
 * "Net" logs as "UserCenter.Net".
 */
package com.platform.usercenter.vip.utils;

import android.util.Log;

public class SysLog {

    private static String TAG = "UserCenter";

    public static void e(String tag,String msg) {
        Log.e(TAG + "." + tag , msg);
    }


    public static void w(String tag,String msg) {
        Log.w(TAG + "." + tag, msg);
    }

}
