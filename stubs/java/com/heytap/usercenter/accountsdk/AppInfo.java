// Stand-in for the account SDK (sign-in service, not rebuilt): the calling app as sent to it.
package com.heytap.usercenter.accountsdk;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInfo {
    public String appCode;
    public String packageName;
    public int versionCode;

    public static String toJson(AppInfo info) {
        JSONObject json = new JSONObject();
        if (info != null) {
            try {
                json.put("appCode", info.appCode);
                json.put("packageName", info.packageName);
                json.put("versionCode", info.versionCode);
            } catch (JSONException ignored) {
                // values are plain strings and numbers
            }
        }
        return json.toString();
    }
}
