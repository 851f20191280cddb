/*
 * Runs one protocol request that depends on locally fetched parameters and publishes its states as
 * Resource values through a single LiveData. handle() sets loading, creates the call, then waits
 * for the first local value and after that the first response, removing each observer after one
 * emission. A successful response passes through parseResponse and parseCoreResponse with the
 * local data, and may be saved on the disk IO executor before success is posted. A failure still
 * maps any response data and wraps it in an error with a code and message. Subclasses supply the
 * local source, the call and the final mapping, and may override the save and parse hooks.
 */
package com.platform.usercenter.vip.core.mvvm;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.platform.usercenter.mcbasic.mvvm.AppExecutors;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.mcbasic.mvvm.Objects;
import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.mcbasic.mvvm.protocol.ProtocolCommand;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.word.WordManager;

public abstract class VipProtocolLocalHandleParse<LocalDataType, ResultType, ParseResultType> implements ProtocolCommand<ParseResultType> {

    private final AppExecutors appExecutors;
    /**
     * The only LiveData handed out by asLiveData; every state of a handle run is written here.
     */
    private MutableLiveData<Resource<ParseResultType>> result = new MutableLiveData<>();

    @MainThread
    protected VipProtocolLocalHandleParse() {
        appExecutors = AppExecutors.getInstance();
    }

    @WorkerThread
    protected abstract LiveData<LocalDataType> fetchLocalParamData();

    @MainThread
    @NonNull
    protected abstract LiveData<CoreResponse<ResultType>> createCall();

    @UiThread
    private void postValue(Resource<ParseResultType> newValue) {
        // Skips the write when the new value equals the current one, so observers get no repeated
        // emission; postValue lets the disk IO task below publish.
        if (!Objects.equals(result.getValue(), newValue)) {
            result.postValue(newValue);
        }
    }

    @MainThread
    private void setValue(Resource<ParseResultType> newValue) {
        if (!Objects.equals(result.getValue(), newValue)) {
            result.setValue(newValue);
        }
    }

    /**
     * Emits loading first, then one result for the first response that arrives once local data is
     * available. Each observer removes itself after its first emission.
     */
    @Override
    public void handle() {
        // Loading is set synchronously with setValue before the call or local source is touched.
        setValue(Resource.loading(null));
        // The call is created at once but observed only after local data arrives, so the response
        // is always read with local data in hand.
        LiveData<CoreResponse<ResultType>> call = createCall();

        LiveData<LocalDataType> localData_dbSource = fetchLocalParamData();
        localData_dbSource.observeForever(new Observer<LocalDataType>() {
            @Override
            public void onChanged(LocalDataType localData) {
            // Only the first local value is used, so a single observer is added on call.
            localData_dbSource.removeObserver(this);
            call.observeForever(new Observer<CoreResponse<ResultType>>() {
                @Override
                public void onChanged(CoreResponse<ResultType> response) {
                call.removeObserver(this);
                if (response.isSuccess()) {
                    // parseResponse may rewrite the response using local data; its data, possibly
                    // null, is then mapped by parseCoreResponse.
                    ResultType resultType_async = processResponse(parseResponse(localData, response));
                    ParseResultType validValue = parseCoreResponse(localData, resultType_async);
                    // When saving is on and data is non-null, success is posted only after
                    // saveCallResult returns on the disk IO thread; otherwise success is set
                    // immediately.
                    if (shouldSaveResult() && resultType_async != null) {
                        appExecutors.diskIO().execute(() -> {
                            saveCallResult(resultType_async);
                            postValue(Resource.success(validValue));
                        });
                    } else {
                        setValue(Resource.success(validValue));
                    }
                } else {
                    // Failure skips parseResponse but still maps whatever data the response
                    // carries, so the error Resource can hold a partial value.
                    ParseResultType validValue = parseCoreResponse(localData, processResponse(response));
                    if (response.getError() != null) {
                        setValue(Resource.error(response.getError().code, response.getError().message, validValue));
                    } else {
                        // Without an error object, the response code and message go through
                        // WordManager to get the text placed in the error.
                        int responseCode = response.getCode();
                        String message = WordManager.getInstance().getString(McBaseApp.getContext(), responseCode, response.getMessage());
                        setValue(Resource.error(response.getCode(), message, validValue));
                    }
                }
                }
            });
            }
        });
    }

    private ResultType processResponse(CoreResponse<ResultType> response) {
        return response.getData();
    }

    @Override
    public LiveData<Resource<ParseResultType>> asLiveData() {
        return result;
    }

    /**
     * Default false, so saveCallResult runs only when a subclass overrides this.
     */
    protected boolean shouldSaveResult() {
        return false;
    }

    /**
     * Called to save the result of the call.
     * <p>
     * This is a worker thread
     */
    @WorkerThread
    protected void saveCallResult(@NonNull ResultType item) {

    }

    /**
     * Used only on the success path; the default returns the response unchanged.
     */
    protected CoreResponse<ResultType> parseResponse(LocalDataType localDataType, CoreResponse<ResultType> response) {
        return response;
    }

    /**
     * resultType may be null, since both the failure path and a success without data pass it
     * straight through.
     */
    protected abstract ParseResultType parseCoreResponse(LocalDataType localDataType, ResultType resultType);
}
