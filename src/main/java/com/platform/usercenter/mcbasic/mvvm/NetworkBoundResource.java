/*
 * Chains three LiveData sources through one MediatorLiveData: the local load, the network call,
 * and a fresh local load after saving. The first local value decides, through shouldFetch, whether
 * to call the network. Until the call answers, local changes are shown as loading. Construction
 * must run on the main thread, because it sets values and adds sources at once.
 */
package com.platform.usercenter.mcbasic.mvvm;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

/**
 * Loads the local copy first, then (when shouldFetch says so) calls the network. A successful
 * response is saved on the disk thread and the local copy is loaded again and emitted as success;
 * a failed call emits an error carrying the local copy.
 */
public abstract class NetworkBoundResource<ResultType, RequestType> {
    private final AppExecutors appExecutors;
    private final MediatorLiveData<Resource<ResultType>> result = new MediatorLiveData<>();

    @MainThread
    public NetworkBoundResource() {
        appExecutors = AppExecutors.getInstance();
        result.setValue(Resource.loading(null));
        LiveData<ResultType> dbSource = loadFromDb();
        result.addSource(dbSource, data -> {
            // The first local value only drives the decision; the source is removed so that it can
            // be added again below with a different mapping.
            result.removeSource(dbSource);
            if (shouldFetch(data)) {
                fetchFromNetwork(dbSource);
            } else {
                // Adding the source again makes it deliver the current local value once more, now
                // as success, along with any later changes.
                result.addSource(dbSource, newData -> setValue(Resource.success(newData)));
            }
        });
    }

    @MainThread
    private void setValue(Resource<ResultType> newValue) {
        // Skips a value equal to the current one, so a repeated local emission is not pushed
        // twice.
        if (!Objects.equals(result.getValue(), newValue)) {
            result.setValue(newValue);
        }
    }

    private void fetchFromNetwork(final LiveData<ResultType> dbSource) {
        LiveData<ApiResponse<RequestType>> apiResponse = createCall();
        result.addSource(dbSource, newData -> setValue(Resource.loading(newData)));
        result.addSource(apiResponse, response -> {
            result.removeSource(apiResponse);
            // Both sources are dropped before saving, so local changes made during the save are
            // not shown as loading.
            result.removeSource(dbSource);
            if (response != null && response.isSuccessful() && response.body != null) {
                appExecutors.diskIO().execute(() -> {
                    saveCallResult(response.body);
                    // The reload starts on the main thread only after saveCallResult has returned
                    // on the disk thread.
                    appExecutors.mainThread().execute(() ->
                            result.addSource(loadFromDb(), newData -> setValue(Resource.success(newData))));
                });
            } else {
                onFetchFailed();
                // On failure the local copy stays visible and is delivered again as an error, with
                // code -1 and a null message when there was no response.
                result.addSource(dbSource, newData -> setValue(Resource.error(
                        response == null ? -1 : response.code,
                        response == null ? null : response.errorMessage, newData)));
            }
        });
    }

    protected void onFetchFailed() {
    }

    public LiveData<Resource<ResultType>> asLiveData() {
        return result;
    }

    @WorkerThread
    protected abstract void saveCallResult(@NonNull RequestType item);

    @MainThread
    protected abstract boolean shouldFetch(@Nullable ResultType data);

    @NonNull
    @MainThread
    protected abstract LiveData<ResultType> loadFromDb();

    @NonNull
    @MainThread
    protected abstract LiveData<ApiResponse<RequestType>> createCall();
}
