/*
 * The JS API for common.goBack: it steps back in the web view's history when it can, otherwise
 * triggers the activity's back press. Either way it answers success and claims the call.
 */
package com.heytap.webpro.interceptor;

import android.webkit.WebView;

import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.jsapi.JsApiResponse;
import com.heytap.webpro.jsbridge.interceptor.BaseJsApiInterceptor;

/**
 * common.goBack: back in the page's history, or the host's back when there is none.
 */
public class GoBackJsApiInterceptor extends BaseJsApiInterceptor {

    public GoBackJsApiInterceptor() {
        super("common", "goBack");
    }

    @Override
    public boolean intercept(IJsApiFragment fragment, JsApiObject params, IJsApiCallback callback) throws Throwable {
        WebView webView = fragment.getWebView(WebView.class);
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else if (fragment.getActivity() != null) {
            // In WebProActivity this back press pops a page or closes the activity.
            fragment.getActivity().onBackPressed();
        }
        JsApiResponse.invokeSuccess(callback);
        return true;
    }
}
