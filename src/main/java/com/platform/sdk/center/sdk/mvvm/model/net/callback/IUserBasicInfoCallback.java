/*
 * Callback for a user basic info request, with no-op defaults for both the error path and the
 * delivered UserInfoResult.
 */
package com.platform.sdk.center.sdk.mvvm.model.net.callback;

import com.accountcenter.UserInfoResult;

import retrofit2.Call;

/**
 * user basic info Callback
 */
public interface IUserBasicInfoCallback {

    default void onError(Call<?> call, Throwable t, String msg) {
    }

    default void onResult(UserInfoResult userInfoResult){
    }
}
