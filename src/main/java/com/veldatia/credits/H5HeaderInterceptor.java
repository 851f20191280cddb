/*
 * Supplies request headers to the web bridge as JSON. It merges V1 and V2 header maps built from
 * CreditOsHeader, and adds open id headers when none are cached. It then copies every entry into
 * one static JSONObject and returns that object. The cache is shared by all instances and calls,
 * so keys pile up and are overwritten but never removed.
 */
package com.veldatia.credits;

import android.content.Context;

import com.heytap.webpro.common.exception.HandleException;
import com.heytap.webpro.jsbridge.interceptor.impl.HeaderInterceptor;
import com.platform.usercenter.mcnetwork.header.UCHeaderHelperV1;
import com.platform.usercenter.mcnetwork.header.UCHeaderHelperV2;
import com.platform.usercenter.mcnetwork.safe.access.OpenidAccess;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class H5HeaderInterceptor extends HeaderInterceptor {

    /**
     * This object is returned directly, so callers get the shared object, not a copy.
     */
    public static final JSONObject cachedHeaders = new JSONObject();

    @Override
    public JSONObject getH5HeaderInfo(Context context, String url) {
        try {
            return buildHeaderJson();
        } catch (JSONException e) {
            McLogUtil.e("UwsHeaderInterceptorImpl", e);
            // JSON failures are logged and rethrown as HandleException for the bridge.
            throw new HandleException(e.getMessage());
        }
    }

    public final JSONObject buildHeaderJson() throws JSONException {
        CreditOsHeader creditOsHeader = new CreditOsHeader();
        Map<String, String> headers = UCHeaderHelperV1.buildHeader(McBaseApp.getContext(), creditOsHeader);
        HashMap<String, String> v2Headers = UCHeaderHelperV2.buildHeader(McBaseApp.getContext(), creditOsHeader);
        if (null != headers) {
            // V2 entries replace V1 entries that have the same key.
            headers.putAll(v2Headers);
        } else {
            headers = v2Headers;
        }

        // open ids are only fetched while none is cached yet
        if (!(cachedHeaders.has("X-Client-GUID")
                || cachedHeaders.has("X-Client-AUID")
                || cachedHeaders.has("X-Client-OUID"))) {
            // The check reads the cache, not the fresh headers, so once any one of the three ids
            // is cached, later calls skip OpenidAccess and keep the cached values.
            headers.putAll(OpenidAccess.getOpenIdHeader(McBaseApp.getContext()));
        }
        if (headers != null && headers.size() > 0) {
            for (String key : headers.keySet()) {
                cachedHeaders.put(key, headers.get(key));
            }
        }
        return cachedHeaders;
    }

}
