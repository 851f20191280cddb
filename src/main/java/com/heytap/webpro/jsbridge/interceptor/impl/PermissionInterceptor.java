/*
 * Reads the permission names of a common.requestPermission call and hands them, with the raw
 * parameters, to the app's request. The first value that request's LiveData emits is sent back
 * through GetTokenInterceptor.answerOnce.
 */
package com.heytap.webpro.jsbridge.interceptor.impl;

import androidx.lifecycle.LiveData;

import com.heytap.webpro.common.CommonResponse;
import com.heytap.webpro.common.exception.ParamException;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.jsbridge.interceptor.BaseJsApiInterceptor;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * common.requestPermission: asks for the Android permissions in "permissions" (an array) or
 * "permission" (one name); the page gets {permission: granted}.
 */
public abstract class PermissionInterceptor extends BaseJsApiInterceptor {

    public PermissionInterceptor() {
        super("common", "requestPermission");
    }

    public abstract LiveData<CommonResponse<JSONObject>> requestPermission(IJsApiFragment fragment, String[] permissions,
                                                                           JSONObject params);

    @Override
    public boolean intercept(IJsApiFragment fragment, JsApiObject params, IJsApiCallback callback) throws Throwable {
        String[] permissions;
        // A non-empty "permissions" array wins over "permission": {permissions:["a","b"],
        // permission:"c"} asks for a and b only. An empty or missing array falls back to
        // "permission".
        JSONArray array = params.asObject().optJSONArray("permissions");
        if (array != null && array.length() > 0) {
            permissions = new String[array.length()];
            for (int i = 0; i < array.length(); i++) {
                // Entries are taken as they stand; none is checked for being empty.
                permissions[i] = array.optString(i);
            }
        } else {
            String permission = params.getString("permission");
            if (permission == null || permission.isEmpty()) {
                // With neither key given, the bridge turns this ParamException into a 5000 failure
                // carrying its message.
                throw new ParamException("permission should not be empty");
            }
            permissions = new String[]{permission};
        }
        GetTokenInterceptor.answerOnce(fragment, requestPermission(fragment, permissions, params.asObject()), callback);
        return true;
    }
}
