package com.platform.usercenter.webview.preload;

import android.text.TextUtils;

import com.heytap.webpro.preload.parallel.param.IParamsProvider;
import com.platform.sdk.center.preload.ILocationCallback;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.algorithm.MD5Util;
import com.platform.usercenter.mctools.device.McDeviceInfoUtil;
import com.platform.usercenter.util.CommonAccountHelper;
import com.torlevex.usercenter.api.entity.PublicAccountEntity;

import java.util.Map;
import java.util.TreeMap;

/**
 * Values of the member app's parallel requests, signed the way CreditParamsProvider signs the
 * credit ones. The location callback is kept for the location placeholders.
 */
public class PreloadParamsProvider implements IParamsProvider {
    private final ILocationCallback mLocationCallback;

    public PreloadParamsProvider(ILocationCallback locationCallback) {
        mLocationCallback = locationCallback;
    }

    @Override
    public String getParamValue(String name) {
        if ("TOKEN".equals(name)) {
            PublicAccountEntity entity = CommonAccountHelper.syncGetAccountEntity(McBaseApp.getContext());
            return entity == null || entity.token == null ? "" : entity.token;
        }
        return "";
    }

    /**
     * Sorted, so the sign sees the keys in ascending order.
     */
    @Override
    public Map<String, String> getParams() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("country", McDeviceInfoUtil.getCurRegion());
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        return params;
    }

    /**
     * MD5 of "key=value&" over the params in their order, leaving token and sessionId out.
     */
    @Override
    public String getSign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (TextUtils.equals(entry.getKey(), "token") || TextUtils.equals(entry.getKey(), "sessionId")) {
                continue;
            }
            sb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        return MD5Util.md5Hex(sb.toString());
    }
}
