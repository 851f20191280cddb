package com.platform.usercenter.mcbasic.mvvm;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

/**
 * Runs one call and turns its ApiResponse into the server's CoreResponse; a failed HTTP call
 * becomes an error CoreResponse with the HTTP code and message.
 */
public abstract class BaseApiResponse<T> {
    private final MediatorLiveData<CoreResponse<T>> result = new MediatorLiveData<>();

    @MainThread
    public BaseApiResponse() {
        LiveData<ApiResponse<CoreResponse<T>>> apiResponse = createCall();
        result.addSource(apiResponse, response -> {
            result.removeSource(apiResponse);
            if (response != null && response.isSuccessful() && response.body != null) {
                result.setValue(response.body);
            } else {
                result.setValue(CoreResponse.error(response == null ? -1 : response.code,
                        response == null ? null : response.errorMessage));
            }
        });
    }

    public LiveData<CoreResponse<T>> asLiveData() {
        return result;
    }

    @NonNull
    @MainThread
    protected abstract LiveData<ApiResponse<CoreResponse<T>>> createCall();
}
