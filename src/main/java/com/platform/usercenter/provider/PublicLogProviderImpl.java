package com.platform.usercenter.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.platform.usercenter.newcommon.log_collect.LogCollectManager;
import com.torlevex.usercenter.api.provider.IPublicLogProvider;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads the app's collected log when asked (after the user sent feedback), through the log
 * collector, as an upload request of the app itself.
 */
@Route(path = "/PublicLog/provider")
public class PublicLogProviderImpl implements IPublicLogProvider {
    private Context mContext;

    @Override
    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    @Override
    public void uploadLog() {
        JSONObject request = new JSONObject();
        try {
            request.put("source", "feedback");
            request.put("packageName", mContext.getPackageName());
            request.put("time", System.currentTimeMillis());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        LogCollectManager.getInstance().uploadLog(request.toString());
    }
}
