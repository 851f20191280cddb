/*
 * Handles OkHttp's failure callback for a call. Unless the failure message is missing or mentions
 * a null pointer or unknown host, it gathers the URL, foreground state and message into a new map
 * and hands that map to the uploader.
 */
package com.platform.usercenter.net.monitor;

import com.platform.usercenter.mctools.log.McLogUtil;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.EventListener;

public class NetMonitorEventListener extends EventListener {
    private String TAG = "NetMonitorEventListener";
    private String NULL_EXCEPTION = "NullPointerException";
    private String UNKNOWN_HOST_EXCEPTION = "UnknownHostException";

    private void handleNetFail(Call call, IOException e) {
        if (e != null) {
            McLogUtil.e(TAG, "callFailed:" + e.getMessage());
        }
        HashMap<String, String> stringStringMap = new HashMap<>();
        NetMonitorCollector.collectExceptionData(stringStringMap, call, e);
        NetMonitorUploader.uploadExceptionData(stringStringMap);
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        super.callFailed(call, ioe);
        String expMsg = ioe.getMessage();
        if (expMsg == null) {
            return;
        }
        // The filter checks only the message text, so an exception of any type whose message
        // contains one of these strings is also skipped.
        if (!expMsg.contains(NULL_EXCEPTION) && !expMsg.contains(UNKNOWN_HOST_EXCEPTION)) {
            handleNetFail(call, ioe);
        }
    }
}
