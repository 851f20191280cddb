/*
 * Base for the user center's JS API executors. Before the library's execute dispatches to the
 * subclass, it records the url of the calling page in currUrl so handleJsApi can read it. The
 * invoke helpers forward straight to JsApiResponse, so subclasses can answer the page without
 * naming that class.
 */
package com.platform.usercenter.mws.executor;

import android.webkit.WebView;

import com.heytap.webpro.jsapi.BaseJsApiExecutor;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.jsapi.JsApiResponse;

import org.json.JSONObject;

/**
 * Executor base of the user center: knows the url of the calling page (currUrl) and has the
 * answer shorthands.
 */
public abstract class MwsBaseExecutor extends BaseJsApiExecutor {
    protected String currUrl;

    @Override
    public void execute(IJsApiFragment fragment, JsApiObject object, IJsApiCallback callback) {
        WebView webView = fragment.getWebView(WebView.class);
        // Null when the fragment has no web view of that class. It is overwritten on every call
        // and must be set before super.execute runs the handler.
        currUrl = webView == null ? null : webView.getUrl();
        super.execute(fragment, object, callback);
    }

    protected void invokeSuccess(IJsApiCallback callback) {
        JsApiResponse.invokeSuccess(callback);
    }

    protected void invokeSuccess(IJsApiCallback callback, JSONObject data) {
        JsApiResponse.invokeSuccess(callback, data);
    }

    protected void invokeFailed(IJsApiCallback callback) {
        JsApiResponse.invokeFailed(callback);
    }

    protected void invokeFailed(IJsApiCallback callback, String message) {
        JsApiResponse.invokeFailed(callback, message);
    }

    protected void invokeFailed(IJsApiCallback callback, int code, String message) {
        JsApiResponse.invokeFailed(callback, code, message);
    }
}
