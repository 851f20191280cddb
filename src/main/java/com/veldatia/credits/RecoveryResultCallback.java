/*
 * Implements IResultCallback around a RecoveryObserver given at construction; loading, success and
 * failure each receive a code or message from the caller and return without acting on it.
 */
package com.veldatia.credits;

import com.platform.usercenter.credits.ui.observer.RecoveryObserver;
import com.platform.usercenter.member.mba.IResultCallback;

public class RecoveryResultCallback implements IResultCallback {

    public final RecoveryObserver observer;

    public RecoveryResultCallback(RecoveryObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onLoading(int resultCode, String msg) {
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFail(int errorCode, String errorMsg) {
    }
}
