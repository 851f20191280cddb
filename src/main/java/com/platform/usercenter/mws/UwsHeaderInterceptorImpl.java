/*
 * Builds the header JSON that web pages request through HeaderInterceptor. getH5HeaderInfo returns
 * one static JSONObject, which getHeaderJson refreshes on each call. The refresh merges in
 * business headers from the public service provider and, on Android Q and later, open-ID headers.
 * If X-Client-GUID is still missing afterwards, open-ID headers are fetched and merged again. Keys
 * are only added or overwritten between calls until clearCache swaps in an empty object. intercept
 * applies the same sensitive-parameter CTA flag as the basic-info interceptor.
 */
package com.platform.usercenter.mws;

import android.content.Context;

import androidx.annotation.NonNull;

import com.heytap.webpro.common.exception.HandleException;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.jsbridge.interceptor.impl.HeaderInterceptor;
import com.torlevex.usercenter.api.provider.IPublicServiceProvider;
import com.platform.usercenter.mcnetwork.safe.access.OpenidAccess;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.os.Version;
import com.platform.usercenter.vip.utils.VipBundleUtil;

import java.util.HashMap;
import java.util.Map;

import router.RouterCenter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description：外露 uws 接口 所需的公共 header
 */
public class UwsHeaderInterceptorImpl extends HeaderInterceptor {
    private static final String TAG = "UwsHeaderInterceptorImpl";
    /**
     * Shared by all instances; the same object is returned to every caller and keeps its keys
     * across calls.
     */
    private static JSONObject sHeaderJson = new JSONObject();

    @Override
    public JSONObject getH5HeaderInfo(Context context, String url) throws HandleException {
        try {
            JSONObject headerJson = getHeaderJson(context);
            return headerJson;
        } catch (JSONException e) {
            McLogUtil.e(TAG, e);
            // JSON errors surface as HandleException with the original message, the exception type
            // this override declares.
            throw new HandleException(e.getMessage());
        }
    }

    private JSONObject getHeaderJson(Context context) throws JSONException, IllegalArgumentException {
        // Runs on every request, so current provider and open-ID values overwrite older ones under
        // the same keys.
        setHeaderJson();
        // A second open-ID fetch covers cases where the refresh did not set X-Client-GUID, for
        // example below Android Q when the business headers lack it.
        if (!sHeaderJson.has("X-Client-GUID")) {
            // The merge holds the monitor of the current shared object while writing into it.
            synchronized (sHeaderJson) {
                Map<String, String> openIdHeader = OpenidAccess.getOpenIdHeader(McBaseApp.getContext());
                putMap2HeadJson(openIdHeader);
            }
        }

        return sHeaderJson;
    }


    private void putMap2HeadJson(Map<String, String> map) throws JSONException {
        // A null or empty map adds nothing.
        if (map != null && map.size() > 0) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                sHeaderJson.put(entry.getKey(), entry.getValue());
            }
        }
    }

    private void setHeaderJson() throws JSONException {
        // Starts as an empty map so the Q branch has a map to add into when the provider is
        // absent; a present provider's map replaces it.
        Map<String, String> headerParam = new HashMap<>();
        IPublicServiceProvider publicServiceProvider = (IPublicServiceProvider) RouterCenter.getInstance()
                .build("/PublicService/provider").navigation();
        if (publicServiceProvider != null) {
            headerParam = publicServiceProvider.getApkBizHeaderMap();
        }
        // On Android Q and later, open-ID headers are added after the business headers, so
        // same-named open-ID keys win.
        if (Version.hasQ()) {
            Map<String, String> openIdHeader = OpenidAccess.getOpenIdHeader(McBaseApp.getContext());
            headerParam.putAll(openIdHeader);
        }
        // A null or empty map leaves the JSON unchanged; otherwise each entry is copied over any
        // existing key.
        if (headerParam != null && headerParam.size() > 0) {
            for (String key : headerParam.keySet()) {
                sHeaderJson.put(key, headerParam.get(key));
            }
        }

    }

    @Override
    public boolean intercept(@NonNull IJsApiFragment fragment, @NonNull JsApiObject params, @NonNull IJsApiCallback callback) throws Throwable {
        // Only the presence of the sensitive key matters; its value is logged, and without it the
        // fragment is flagged to show the CTA dialog automatically.
        if (params.asObject().has("sensitive")) {
            McLogUtil.d(TAG, "getSensitiveInfo is: " + params.getString("sensitive"));
        } else {
            VipBundleUtil.setArgument(fragment, "autoShowCtaDialog", true);
        }
        return super.intercept(fragment, params, callback);
    }

    /**
     * Replaces the shared object, so the next getH5HeaderInfo call rebuilds the headers from an
     * empty JSON.
     */
    public static void clearCache() {
        sHeaderJson = new JSONObject();
    }
}
