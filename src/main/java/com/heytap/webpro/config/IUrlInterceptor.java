package com.heytap.webpro.config;

import android.net.Uri;

import com.heytap.webpro.jsapi.IJsApiFragment;

/**
 * Asked for each url a page navigates to; returning true keeps the web view from loading it.
 */
public interface IUrlInterceptor {
    boolean intercept(IJsApiFragment fragment, Uri uri);
}
