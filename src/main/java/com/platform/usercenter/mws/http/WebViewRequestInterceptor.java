package com.platform.usercenter.mws.http;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

/**
 * Serves web view requests itself; a null response lets the web view load the request.
 */
public interface WebViewRequestInterceptor {
    WebResourceResponse interceptRequest(WebResourceRequest request);

    void preRequest(String url);
}
