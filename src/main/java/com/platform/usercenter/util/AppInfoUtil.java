/*
 * Reads app details: the icon id through a router-provided ICommonExtProvider, and the package
 * name and app info from GlobalReqPackageManager's request app info serialized as JSON.
 */
package com.platform.usercenter.util;

import com.torlevex.usercenter.api.provider.ICommonExtProvider;
import com.platform.usercenter.common.business.GlobalReqPackageManager;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.json.JsonUtil;
import com.platform.usercenter.mctools.log.McLogUtil;

import router.RouterCenter;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInfoUtil {

    public static int getAppIconId() {
        // When navigation() yields no provider, the method returns 0.
        ICommonExtProvider iCommonExtProvider = (ICommonExtProvider) RouterCenter.getInstance().build("/CommonBusiness/CommonExtProvider")
                .navigation();
        if (iCommonExtProvider != null) {
            return iCommonExtProvider.getAppIconId();
        }
        return 0;
    }

    /**
     * @return 返回宿主APP 包名
     */
    public static String getPackageName() {
        // The context's own package name is kept only when the app info JSON cannot be parsed;
        // after a successful parse, the value read for "packageName" replaces it.
        String packageName = McBaseApp.getContext().getPackageName();
        try {
            JSONObject jsonObject = new JSONObject(getAppInfo());
            packageName = JsonUtil.getjsonString(
                    jsonObject,
                    "packageName");
        } catch (JSONException e) {
            McLogUtil.e(e);
        }
        return packageName;
    }

    /**
     * @return 返回宿主APP 信息
     */
    public static String getAppInfo() {
        // Serializes the current request app info with JsonUtil, so each call reflects what
        // GlobalReqPackageManager holds at that moment.
        return JsonUtil.toJson(GlobalReqPackageManager.getInstance().getReqAppInfo());
    }
}
