package com.platform.usercenter.mws.http;

/**
 * The app's one WebViewCacheInterceptor, shared by the web views and the pre-requests.
 */
public final class WebViewCacheInterceptorInst {
    private static final WebViewCacheInterceptor INSTANCE = new WebViewCacheInterceptor();

    private WebViewCacheInterceptorInst() {
    }

    public static WebViewCacheInterceptor getInstance() {
        return INSTANCE;
    }
}
