/*
 * Plugs the account module's login request into WebPro's show-login JS API interceptor. The
 * interception logic is inherited unchanged, and only the step that opens the login page is
 * replaced.
 */
package com.platform.usercenter.mws;

import android.content.Context;

import androidx.annotation.NonNull;

import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.jsbridge.interceptor.impl.ShowLoginInterceptor;
import com.platform.usercenter.util.CommonAccountHelper;

public class UwsShowLoginInterceptorImpl extends ShowLoginInterceptor {

    @Override
    public boolean intercept(@NonNull IJsApiFragment jsApiFragment, @NonNull JsApiObject jsApiObject, @NonNull IJsApiCallback jsApiCallback) throws Throwable {
        return super.intercept(jsApiFragment, jsApiObject, jsApiCallback);
    }

    /**
     * Sends the login request through CommonAccountHelper.reqLogin with the given context instead
     * of the base class's jump.
     */
    @Override
    public void jump2LoginPage(Context context) {
        CommonAccountHelper.reqLogin(context);
    }
}
