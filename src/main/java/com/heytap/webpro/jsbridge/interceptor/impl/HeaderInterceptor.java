/*
 * Answers common.getHeader with the JSON the app builds from the activity and the url now loaded
 * in the fragment's web view.
 */
package com.heytap.webpro.jsbridge.interceptor.impl;

import android.content.Context;
import android.webkit.WebView;

import com.heytap.webpro.common.exception.HandleException;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.jsapi.JsApiResponse;
import com.heytap.webpro.jsbridge.interceptor.BaseJsApiInterceptor;

import org.json.JSONObject;

/**
 * common.getHeader: the request headers the page should send to the app's servers.
 */
public abstract class HeaderInterceptor extends BaseJsApiInterceptor {

    public HeaderInterceptor() {
        super("common", "getHeader");
    }

    public abstract JSONObject getH5HeaderInfo(Context context, String url) throws HandleException;

    @Override
    public boolean intercept(IJsApiFragment fragment, JsApiObject params, IJsApiCallback callback) throws Throwable {
        // With no web view, the app's method gets a null url. A HandleException it throws becomes
        // a 5000 failure in the bridge, and a null result is sent as an empty object.
        WebView webView = fragment.getWebView(WebView.class);
        String url = webView == null ? null : webView.getUrl();
        JsApiResponse.invokeSuccess(callback, getH5HeaderInfo(fragment.getActivity(), url));
        return true;
    }
}
