package com.platform.usercenter.mcbasic.mvvm.protocol;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.mcbasic.mvvm.Resource;

/**
 * A request that needs no token: loading, then success with the response data or an error.
 */
public abstract class BaseProtocolNoTokenHandle<T> implements ProtocolCommand<T> {
    private final MutableLiveData<Resource<T>> result = new MutableLiveData<>();

    @NonNull
    @MainThread
    protected abstract LiveData<CoreResponse<T>> createCall();

    /** Whether the data of a successful response is handed to saveCallResult; off by default. */
    protected boolean shouldSaveResult() {
        return false;
    }

    /** Stores the data of a successful response, before the result is published. */
    protected void saveCallResult(@NonNull T item) {
    }

    @Override
    public void handle() {
        result.setValue(Resource.loading(null));
        ProtocolResults.observeOnce(createCall(), response -> {
            if (ProtocolResults.isSuccess(response)) {
                if (response.getData() != null && shouldSaveResult()) {
                    saveCallResult(response.getData());
                }
                result.setValue(Resource.success(response.getData()));
            } else {
                result.setValue(ProtocolResults.error(response, response == null ? null : response.getData()));
            }
        });
    }

    @Override
    public LiveData<Resource<T>> asLiveData() {
        return result;
    }
}
