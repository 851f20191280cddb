/*
 * Replaces the bridge's login page jump with CreditUtil.reqSignInInfo, passing null as the second
 * argument.
 */
package com.veldatia.credits;

import android.content.Context;

import com.heytap.webpro.jsbridge.interceptor.impl.ShowLoginInterceptor;

public class LoginPageInterceptor extends ShowLoginInterceptor {

    @Override
    public void jump2LoginPage(Context context) {
        CreditUtil.reqSignInInfo(context, null);
    }
}
