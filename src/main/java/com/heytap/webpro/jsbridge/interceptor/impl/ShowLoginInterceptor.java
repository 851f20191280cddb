/*
 * Answers common.showLogin by starting the app's login from the activity and reporting success at
 * once.
 */
package com.heytap.webpro.jsbridge.interceptor.impl;

import android.content.Context;

import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.jsapi.JsApiResponse;
import com.heytap.webpro.jsbridge.interceptor.BaseJsApiInterceptor;

/**
 * common.showLogin: opens the app's login.
 */
public abstract class ShowLoginInterceptor extends BaseJsApiInterceptor {

    public ShowLoginInterceptor() {
        super("common", "showLogin");
    }

    public abstract void jump2LoginPage(Context context);

    @Override
    public boolean intercept(IJsApiFragment fragment, JsApiObject params, IJsApiCallback callback) throws Throwable {
        jump2LoginPage(fragment.getActivity());
        // The page learns only that the login was opened; the outcome of a later sign-in is not
        // sent through this callback.
        JsApiResponse.invokeSuccess(callback);
        return true;
    }
}
