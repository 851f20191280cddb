package com.platform.usercenter.mcbasic.mvvm.protocol;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.mcbasic.mvvm.Resource;

/**
 * Shared steps of the protocol commands.
 */
final class ProtocolResults {

    private ProtocolResults() {
    }

    /** The error resource of a failed response, with the error object's code when it has one. */
    static <T> Resource<T> error(CoreResponse<?> response, T value) {
        if (response == null) {
            return Resource.error(-1, null, value);
        }
        if (response.getError() != null) {
            return Resource.error(response.getError().code, response.getError().message, value);
        }
        return Resource.error(response.getCode(), response.getMessage(), value);
    }

    static boolean isSuccess(CoreResponse<?> response) {
        return response != null && response.isSuccess();
    }

    /** Observes the source until its first value. */
    static <T> void observeOnce(LiveData<T> source, Observer<T> observer) {
        source.observeForever(new Observer<T>() {
            @Override
            public void onChanged(T value) {
                source.removeObserver(this);
                observer.onChanged(value);
            }
        });
    }
}
