/*
 * goToLogin reports through the ILoginCallback it is given; getToken returns a token.
 */
package com.heytap.store.usercenter.login;

/**
 * 宿主提供的登录能力：拉起登录和读取当前 token。
 */
public interface IHeyTapLoginCallback {
    void goToLogin(ILoginCallback<String> callback);

    String getToken();
}
