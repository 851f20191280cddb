/*
 * Provider interface for app-specific behaviour, looked up through ARouter: ICP info and a store
 * jump. For the jump, the caller supplies token access and a login trigger through LoginDelegate.
 */
package com.torlevex.usercenter.api.provider;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.torlevex.usercenter.api.entity.IcpInfo;

public interface IAppDiffProvider extends IProvider {
    /**
     * Lets the implementation read the current token and start a login, with the outcome reported
     * through LoginCallback.
     */
    interface LoginDelegate {
        String getToken();
        void goToLogin(LoginCallback callback);
    }

    interface LoginCallback {
        void onResult(boolean success);
    }

    IcpInfo getIcpInfo(Context context);

    void jump2HeytapStore(
        Activity  activity,
        String packageName,
        LoginDelegate loginDelegateImpl);
}
