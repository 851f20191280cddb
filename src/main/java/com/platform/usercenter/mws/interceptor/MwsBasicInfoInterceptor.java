/*
 * Answers the page's request for basic app and device facts. Each call rebuilds two maps and lets
 * a subclass add to them. The first map goes to every caller; the second is merged in only when
 * the calling url's basic-info permission score reaches 80. Returning true marks the call as
 * handled.
 */
package com.platform.usercenter.mws.interceptor;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.webkit.WebView;

import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.jsapi.JsApiResponse;
import com.heytap.webpro.jsbridge.interceptor.BaseJsApiInterceptor;
import com.heytap.webpro.score.WebProScoreManager;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * common.getBasicInfo: app and device facts for the page. nonSensitiveMap goes to every page,
 * map80 only to pages whose basic-info score is at least 80. Subclasses add their own facts in
 * handleCustomBasicInfo.
 */
public class MwsBasicInfoInterceptor extends BaseJsApiInterceptor {
    private static final int SENSITIVE_SCORE = 80;

    protected final Map<String, String> nonSensitiveMap = new HashMap<>();
    protected final Map<String, String> map80 = new HashMap<>();

    public MwsBasicInfoInterceptor() {
        super("common", "getBasicInfo");
    }

    protected void handleCustomBasicInfo(Context context) {
    }

    @Override
    public boolean intercept(IJsApiFragment fragment, JsApiObject params, IJsApiCallback callback) throws Throwable {
        Context context = fragment.getActivity();
        // Both maps are fields that live across calls, so they are emptied first. Without this,
        // values a subclass added for an earlier page would leak into this answer.
        nonSensitiveMap.clear();
        map80.clear();
        nonSensitiveMap.put("packageName", context.getPackageName());
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        nonSensitiveMap.put("appVersionName", String.valueOf(info.versionName));
        nonSensitiveMap.put("appVersionCode", String.valueOf(info.versionCode));
        nonSensitiveMap.put("osVersion", Build.VERSION.RELEASE);
        nonSensitiveMap.put("sdkInt", String.valueOf(Build.VERSION.SDK_INT));
        nonSensitiveMap.put("language", Locale.getDefault().toLanguageTag());
        map80.put("model", Build.MODEL);
        map80.put("brand", Build.BRAND);
        // Runs after the defaults are put, so a subclass may overwrite any default key in either
        // map.
        handleCustomBasicInfo(context);

        JSONObject result = new JSONObject(nonSensitiveMap);
        WebView webView = fragment.getWebView(WebView.class);
        String url = webView == null ? null : webView.getUrl();
        // With no web view the url is null and is passed on as is. For example, a score of 79
        // returns only the public keys, while 80 adds model and brand.
        if (WebProScoreManager.getInstance().getPermissionScore(url, WebProScoreManager.PERMISSION_BASIC_INFO)
                >= SENSITIVE_SCORE) {
            for (Map.Entry<String, String> entry : map80.entrySet()) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        JsApiResponse.invokeSuccess(callback, result);
        return true;
    }
}
