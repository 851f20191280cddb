/*
 * Supplies the parameters the preload manager attaches to credit requests: single values looked up
 * by name, a base map of country, timestamp and serialized bizHeader, and an MD5 signature over a
 * parameter map. Location values come from the callback given at construction, and an unknown name
 * or an absent location yields an empty string.
 */
package com.veldatia.credits;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.client.platform.opensdk.pay.PayTask;
import com.heytap.webpro.preload.parallel.param.IParamsProvider;
import com.platform.usercenter.credits.ServiceManager;
import com.platform.usercenter.credits.data.base.CreditBizHeader;
import com.platform.usercenter.credits.preload.ICreditLocationCallback;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.algorithm.MD5Util;
import com.platform.usercenter.mctools.json.JsonUtil;

import java.util.Map;
import java.util.TreeMap;

public class CreditParamsProvider implements IParamsProvider {

    public final ICreditLocationCallback locationCallback;

    public CreditParamsProvider(ICreditLocationCallback creditLocationCallback) {
        locationCallback = creditLocationCallback;
    }

    @Override
    public String getParamValue(String name) {
        // Names match exactly and case-sensitively, so only these four spellings produce a value.
        if ("TOKEN".equals(name)) {
            return CreditUtil.getToken2(McBaseApp.getContext());
        } else if ("AUTORENEEWAL".equals(name)) {
            return String.valueOf(PayTask.isSupportARenew(McBaseApp.getContext()));
        } else if ("LONGITUDE".equals(name)) {
            // A null callback or a null location gives an empty string; the callback is read twice
            // on this line.
            return locationCallback != null && locationCallback.getCreditLocation() != null ? locationCallback.getCreditLocation().longitude : "";
        } else if ("LATITUDE".equals(name)) {
            if (locationCallback != null) {
                ICreditLocationCallback.CreditLocation creditLocation = locationCallback.getCreditLocation();
                if (creditLocation != null) {
                    return creditLocation.latitude;
                }
            }
        }
        return "";
    }

    @NonNull
    @Override
    public Map<String, String> getParams() {
        // TreeMap keeps keys sorted, so a sign over this map joins them in the same order every
        // time; bizHeader is left out of that sign.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("country", ServiceManager.getInstance().getBuzRegion());
        treeMap.put("timestamp", String.valueOf(System.currentTimeMillis()));
        treeMap.put("bizHeader", JsonUtil.toJson(new CreditBizHeader()));
        return treeMap;
    }

    @Override
    public String getSign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            // These keys are left out of the sign. {country=CN, timestamp=1000} hashes
            // "country=CN&timestamp=1000&", including the trailing "&".
            boolean isExcludedKey = TextUtils.equals(key, "token") || TextUtils.equals(key, "sessionId") || TextUtils.equals(key, "bizHeader") || TextUtils.equals(key, "brand");
            if (!isExcludedKey) {
                sb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
            }
        }
        // If every key is excluded, the MD5 of an empty string is returned.
        return MD5Util.md5Hex(sb.toString());
    }
}
