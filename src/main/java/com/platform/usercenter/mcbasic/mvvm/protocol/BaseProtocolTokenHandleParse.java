package com.platform.usercenter.mcbasic.mvvm.protocol;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.mcbasic.mvvm.Resource;

/**
 * A request sent with the secondary (account) token; the response data is turned into the result
 * by parseCoreResponse.
 */
public abstract class BaseProtocolTokenHandleParse<ResultType, ParseResultType> implements ProtocolCommand<ParseResultType> {
    private final MutableLiveData<Resource<ParseResultType>> result = new MutableLiveData<>();

    protected abstract LiveData<String> getSecondaryToken();

    @NonNull
    @MainThread
    protected abstract LiveData<CoreResponse<ResultType>> createCall(String token);

    protected abstract ParseResultType parseCoreResponse(ResultType data);

    /** Whether the data of a successful response is handed to saveCallResult; off by default. */
    protected boolean shouldSaveResult() {
        return false;
    }

    /** Stores the data of a successful response, before the result is published. */
    protected void saveCallResult(@NonNull ResultType item) {
    }

    @Override
    public void handle() {
        result.setValue(Resource.loading(null));
        ProtocolResults.observeOnce(getSecondaryToken(), token ->
                ProtocolResults.observeOnce(createCall(token), response -> {
                    ResultType data = response == null ? null : response.getData();
                    if (ProtocolResults.isSuccess(response)) {
                        if (data != null && shouldSaveResult()) {
                            saveCallResult(data);
                        }
                        result.setValue(Resource.success(parseCoreResponse(data)));
                    } else {
                        result.setValue(ProtocolResults.error(response, parseCoreResponse(data)));
                    }
                }));
    }

    @Override
    public LiveData<Resource<ParseResultType>> asLiveData() {
        return result;
    }
}
