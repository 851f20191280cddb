/*
 * handle runs a chain of one-shot observations through ProtocolResults.observeOnce, each taking
 * only the first value: the local copy, then the secondary token, then the call. The result goes
 * from loading(null) to loading with the local copy, then to success or error. When no fetch is
 * needed it goes straight to success with the local copy. handle must run on the main thread,
 * since it calls setValue and observeForever.
 */
package com.platform.usercenter.mcbasic.mvvm.protocol;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.platform.usercenter.mcbasic.mvvm.AppExecutors;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.mcbasic.mvvm.Resource;

/**
 * A token request bound to a local copy: the local copy is loaded first; when shouldFetch says so
 * the request is sent with the secondary token, a successful answer is saved on the disk thread
 * and the local copy loaded again is emitted; a failure emits an error carrying the local copy.
 */
public abstract class BaseProtocolTokenHandleBound<ResultType, RequestType> implements ProtocolCommand<ResultType> {
    private final MutableLiveData<Resource<ResultType>> result = new MutableLiveData<>();

    protected abstract LiveData<String> getSecondaryToken();

    @NonNull
    @MainThread
    protected abstract LiveData<ResultType> loadFromDb();

    @MainThread
    protected abstract boolean shouldFetch(@Nullable ResultType data);

    @NonNull
    @MainThread
    protected abstract LiveData<CoreResponse<RequestType>> createCall(String token);

    @WorkerThread
    protected abstract void saveCallResult(@NonNull RequestType item);

    @Override
    public void handle() {
        result.setValue(Resource.loading(null));
        ProtocolResults.observeOnce(loadFromDb(), local -> {
            // shouldFetch sees only the first local value; later changes to the local copy are not
            // followed.
            if (!shouldFetch(local)) {
                result.setValue(Resource.success(local));
                return;
            }
            result.setValue(Resource.loading(local));
            ProtocolResults.observeOnce(getSecondaryToken(), token ->
                    ProtocolResults.observeOnce(createCall(token), response -> {
                        if (ProtocolResults.isSuccess(response) && response.getData() != null) {
                            AppExecutors appExecutors = AppExecutors.getInstance();
                            appExecutors.diskIO().execute(() -> {
                                // Runs on the disk thread; the reload is then started on the main
                                // thread, and its first value becomes the success result.
                                saveCallResult(response.getData());
                                appExecutors.mainThread().execute(() -> ProtocolResults.observeOnce(
                                        loadFromDb(), saved -> result.setValue(Resource.success(saved))));
                            });
                        } else if (ProtocolResults.isSuccess(response)) {
                            // A success with no data saves nothing and keeps the local copy as the
                            // result.
                            result.setValue(Resource.success(local));
                        } else {
                            // Errors carry the local copy; ProtocolResults.error takes the error
                            // object's code and message when present, and -1 when there was no
                            // response.
                            result.setValue(ProtocolResults.error(response, local));
                        }
                    }));
        });
    }

    @Override
    public LiveData<Resource<ResultType>> asLiveData() {
        return result;
    }
}
