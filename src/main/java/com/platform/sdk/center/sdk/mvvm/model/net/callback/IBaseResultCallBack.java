/*
 * Callback contract for account requests. Both methods are empty defaults, so an implementer
 * overrides only the results it needs.
 */
package com.platform.sdk.center.sdk.mvvm.model.net.callback;

import com.platform.sdk.center.sdk.mvvm.model.data.AcAccount;

import retrofit2.Call;

public interface IBaseResultCallBack {

    /**
     * account lasted data
     */
    default void onAccountResult(AcAccount acAccount) {
    }

    /**
     * error msg
     */
    default void onError(Call<?> call, Throwable t, String msg) {
    }

}
