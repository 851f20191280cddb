package com.platform.usercenter.webview.executor.share;

import android.app.Activity;

import org.json.JSONObject;

/**
 * Singleton that ShareProxyProvider returns for ShareType.SMS.
 */
public class SMSShareExecutor extends AbShareExecutor {
    private static SMSShareExecutor INSTANCE = new SMSShareExecutor();

    public static SMSShareExecutor getInstance() {
        return INSTANCE;
    }

    @Override
    public void share(Activity activity, JSONObject jsonObject, ShareManager.ShareType shareType, ShareManager.Callback callback) {
    }
}
