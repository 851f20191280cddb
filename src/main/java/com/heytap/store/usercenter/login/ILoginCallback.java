/*
 * onLoginSuccessed carries a result of type T; onLoginFailed carries nothing.
 */
package com.heytap.store.usercenter.login;

/**
 * 登录结果回调。
 */
public interface ILoginCallback<T> {
    void onLoginSuccessed(T result);

    void onLoginFailed();
}
