package com.platform.usercenter.mws.util.gray;

import android.webkit.WebResourceRequest;

/**
 * Whether a web view request should be fetched with the gray parameter.
 */
public final class UwsWebViewGrayInterceptor {
    private UwsWebViewGrayInterceptor() {
    }

    public static boolean needAppendGray(WebResourceRequest request) {
        return request != null && "GET".equalsIgnoreCase(request.getMethod())
                && UwsGrayHelper.isGrayHost(request.getUrl().toString());
    }
}
