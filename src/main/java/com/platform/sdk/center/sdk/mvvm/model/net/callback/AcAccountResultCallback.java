package com.platform.sdk.center.sdk.mvvm.model.net.callback;

import com.platform.sdk.center.sdk.mvvm.model.data.AcAccount;
import com.platform.sdk.center.sdk.mvvm.model.data.AcCardOperationResult;

import retrofit2.Call;

/**
 * Receives what the account card has loaded: the account, its operation entrance, or an error.
 */
public interface AcAccountResultCallback {
    void onAccountResult(AcAccount acAccount);

    void onOperationResult(AcCardOperationResult acCardOperationResult);

    void onError(Call call, Throwable throwable, String message);
}
