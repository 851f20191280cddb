/*
 * Handles the web layer's login request by passing the given context to
 * CommonAccountHelper.reqLogin.
 */
package com.platform.usercenter.main.uws;

import android.content.Context;

import com.heytap.webpro.jsbridge.interceptor.impl.ShowLoginInterceptor;
import com.platform.usercenter.util.CommonAccountHelper;

/**
 * 登录状态拦截器
 */
public class UwsShowLoginInterceptorImpl extends ShowLoginInterceptor {

    @Override
    public void jump2LoginPage(Context context) {
        CommonAccountHelper.reqLogin(context);
    }
}
