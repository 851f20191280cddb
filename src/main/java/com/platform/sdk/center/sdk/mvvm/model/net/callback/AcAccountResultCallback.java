package com.platform.sdk.center.sdk.mvvm.model.net.callback;

import com.platform.sdk.center.sdk.mvvm.model.data.AcAccount;

/**
 * Receives the account that the card has loaded.
 */
public interface AcAccountResultCallback {
    void onAccountResult(AcAccount acAccount);
}
