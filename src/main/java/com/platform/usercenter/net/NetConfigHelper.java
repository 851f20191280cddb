/*
 * Works out the gray-environment scope for this device from the "grayEnv" config value.
 * getGrayEnvScope parses that value as JSON with "imeiEnds", a comma-separated list of suffixes,
 * and "inGrayScope". It returns inGrayScope when the open id from the common provider ends with
 * any of the suffixes. GRAY_ENV_VALUE is static state set to "" on empty config, missing fields or
 * a parse failure, and returned when no suffix matches.
 */
package com.platform.usercenter.net;

import com.torlevex.usercenter.api.provider.ICommonExtProvider;
import com.platform.usercenter.configcenter.UcConfigManager;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.log.McLogUtil;

import router.RouterCenter;

import org.json.JSONException;
import org.json.JSONObject;

public class NetConfigHelper {
    private static final String GRAY_ENV_KEY = "grayEnv";
    private static final String IMEI_ENDS = "imeiEnds";
    private static final String IN_GRAY_SCOPE = "inGrayScope";
    private static final String BURY_NETWORK_KEY = "buryNetworkError";
    private static final String TAG = "NetConfigHelper";
    private static String GRAY_ENV_VALUE;

    /**
     * Returns true on the first suffix that matches. Example: suffixes {"12", "7"} and id "abc7"
     * fail on "12", then match on "7". Empty entries are skipped.
     */
    private static boolean containImei(String[] imeiEnds, String openID) {
        if (imeiEnds == null || imeiEnds.length == 0 || StringUtil.isEmpty(openID)) {
            return false;
        }
        for (int i = 0; i < imeiEnds.length; ++i) {
            String end = imeiEnds[i];
            if (!StringUtil.isEmpty(end) && openID.endsWith(end)) {
                return true;
            }
        }
        return false;
    }

    public static String getGrayEnvScope() {
        String grayEnvJson = UcConfigManager.getInstance().getValue(GRAY_ENV_KEY, "", String.class);
        if (StringUtil.isEmpty(grayEnvJson)) {
            GRAY_ENV_VALUE = "";
            return "";
        }
        try {
            JSONObject jsonObject = new JSONObject(grayEnvJson);
            String imeiEnds = jsonObject.optString(IMEI_ENDS);
            String inGrayScope = jsonObject.optString(IN_GRAY_SCOPE);
            if (StringUtil.isEmpty(imeiEnds) || StringUtil.isEmpty(inGrayScope)) {
                GRAY_ENV_VALUE = "";
                return "";
            }
            // split drops trailing empty strings, so "12,7," yields just {"12", "7"}.
            String[] imeiEndsList = imeiEnds.split(",");
            String openId = getOpenId();
            if (containImei(imeiEndsList, openId)) {
                return inGrayScope;
            }
        } catch (JSONException e) {
            McLogUtil.e(e);
            GRAY_ENV_VALUE = "";
        }
        // A matched scope returns before this point, so only the fallback value is logged.
        McLogUtil.d(TAG, "GrayEnvScope value = " + GRAY_ENV_VALUE);
        return GRAY_ENV_VALUE;
    }

    /**
     * Returns "" when the provider cannot be resolved, and containImei then reports no match.
     */
    private static String getOpenId() {
        ICommonExtProvider commonExtProvider = (ICommonExtProvider) RouterCenter.getInstance().build("/CommonBusiness/CommonExtProvider").navigation();
        return commonExtProvider != null ? commonExtProvider.getOpenId() : "";
    }

}
