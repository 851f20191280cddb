/*
 * Base for the share handlers that ShareManager dispatches to. It supplies a lenient string reader
 * for the page's JSON arguments and declares the package-private share hook that each handler
 * implements.
 */
package com.platform.usercenter.webview.executor.share;

import android.app.Activity;

import com.platform.usercenter.tools.log.UCLogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbShareExecutor {

    private static final String TAG = "AbShareExecutor";

    /**
     * A missing key and a lookup error both yield an empty string, so handlers can put the result
     * straight into an intent.
     */
    public static String get(JSONObject json, String key) {
        if (!json.has(key)) {
            return "";
        }
        try {
            return json.getString(key);
        } catch (JSONException e) {
            UCLogUtil.e(TAG, e);
        }
        return "";
    }

    abstract void share(Activity activity, JSONObject jsonObject, ShareManager.ShareType shareType, ShareManager.Callback callback);
}
