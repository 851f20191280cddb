/*
 * Supplies header JSON to web pages from one static JSONObject shared by every instance. The
 * object is filled lazily when it is empty or has none of the three client-ID keys, from the
 * provider's business header map followed by the open-ID header map. If the GUID key is still
 * missing afterwards, the open-ID headers are fetched and merged again. Callers receive the shared
 * object itself, not a copy.
 */
package com.platform.usercenter.main.uws;

import android.content.Context;

import com.heytap.webpro.common.exception.HandleException;
import com.heytap.webpro.jsbridge.interceptor.impl.HeaderInterceptor;
import com.torlevex.usercenter.api.provider.IPublicServiceProvider;
import com.platform.usercenter.BaseApp;
import com.platform.usercenter.tools.device.OpenIDHelper;
import com.platform.usercenter.tools.log.UCLogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * H5的header信息
 */
public class UwsHeaderInterceptorImpl extends HeaderInterceptor {
    private static final String TAG = "UwsHeaderInterceptorImpl";
    /**
     * Entries are only added or overwritten here, never removed, so values persist for the process
     * lifetime.
     */
    private static final JSONObject sHeaderJson = new JSONObject();

    @Override
    public JSONObject getH5HeaderInfo(Context context, String targetUrl) throws HandleException {
        try {
            return getHeaderJson(context);
        } catch (JSONException e) {
            UCLogUtil.e(TAG, e);
            // JSON errors surface to the caller as HandleException carrying the original message.
            throw new HandleException(e.getMessage());
        }
    }

    private JSONObject getHeaderJson(Context context) throws JSONException, IllegalArgumentException {
        JSONObject jsonObject = sHeaderJson;
        // Rebuild happens when the cache is empty or lacks all three ID keys. A first call fills
        // it; a later call that finds the GUID key skips straight to the return.
        if (jsonObject.length() == 0 || isEmptyOpenid(jsonObject)) {
            Map<String, String> mapToH5 = new HashMap<>();
            IPublicServiceProvider h5Provider = (IPublicServiceProvider)
                    ARouter.getInstance().build("/PublicService/provider").navigation();
            if (h5Provider != null) {
                // Without the provider, only the open-ID entries are added.
                mapToH5.putAll(h5Provider.getApkBizHeaderMap());
            }
            Map<String, String> openIdHeader = OpenIDHelper.getOpenIdHeader(BaseApp.mContext);
            // Open-ID entries are added after the provider's, so on a shared key the open-ID value
            // wins.
            mapToH5.putAll(openIdHeader);
            if (mapToH5.size() > 0) {
                for (String key : mapToH5.keySet()) {
                    sHeaderJson.put(key, mapToH5.get(key));
                }
            }
        }

        JSONObject headerJson = sHeaderJson;

        // Covers the case where an ID header such as the AUID key exists but the GUID key does
        // not: the open-ID header is fetched again under a lock on the shared object.
        if (! headerJson.has("X-Client-GUID")) {
            synchronized (headerJson) {
                putMap2HeadJson(OpenIDHelper.getOpenIdHeader(BaseApp.mContext));
            }
        }

        return headerJson;
    }

    private boolean isEmptyOpenid(JSONObject headerJson) {
        // True only when all three ID keys are absent; any one of them present counts as having an
        // open ID.
        return ! headerJson.has("X-Client-GUID") && ! headerJson.has("X-Client-AUID") && ! headerJson.has("X-Client-OUID");
    }

    private void putMap2HeadJson(Map<String, String> openIdHeader) throws JSONException {
        // A null or empty map leaves the cache unchanged.
        if (openIdHeader != null && openIdHeader.size() > 0) {
            for (Map.Entry<String, String> entry : openIdHeader.entrySet()) {
                sHeaderJson.put(entry.getKey(), entry.getValue());
            }
        }

    }
}
