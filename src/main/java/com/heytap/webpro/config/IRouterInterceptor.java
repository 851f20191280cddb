package com.heytap.webpro.config;

import android.content.Context;

import com.heytap.webpro.core.RouterData;

/**
 * Asked before WebProRouter opens a page; returning true means the route was handled.
 */
public interface IRouterInterceptor {
    boolean intercept(Context context, RouterData router);
}
