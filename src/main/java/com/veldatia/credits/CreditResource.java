/*
 * Turns a LiveData of raw API responses into one LiveData of CoreResponse results for observers. A
 * subclass supplies createApiLiveData. The constructor posts a main-looper task that observes it
 * forever and maps each response. A body reporting success becomes CoreResponse.success with its
 * data. A failing body becomes an error carrying the body's code, message and data. A missing body
 * becomes an error built from the transport's code and message. Results reach resultLiveData only
 * when they differ from its current value.
 */
package com.veldatia.credits;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.platform.usercenter.credits.core.mvvm.CreditCoreResponse;
import com.platform.usercenter.mcbasic.mvvm.ApiResponse;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.mcbasic.mvvm.Objects;
import com.platform.usercenter.mctools.log.McLogUtil;

/**
 * Common abstract code for all Lives.
 *
 */
public abstract class CreditResource<ResultType> {

    /**
     * Observers see only changes, because a result equal to the current value is not set again.
     */
    public MutableLiveData<CoreResponse<ResultType>> resultLiveData = new MutableLiveData<>();

    @MainThread
    public CreditResource() {
        // Subclasses set the fields that createApiLiveData reads after this constructor returns,
        // so the call is posted to run once construction has finished.
        new Handler(Looper.getMainLooper()).post(() -> createApiLiveData().observeForever(response -> {
            // A null body means the call itself failed, so the code and message then come from the
            // ApiResponse.
            CreditCoreResponse<ResultType> creditCoreResponse = response.getBody();
            boolean isSuccess = false;
            String errorMessage = "";
            int errorCode = -1000;
            if (creditCoreResponse != null) {
                if (creditCoreResponse.isSuccess()) {
                    isSuccess = true;
                    CoreResponse<ResultType> coreResponse = CoreResponse.success(creditCoreResponse.data);
                    coreResponse.success = true;
                    // Repeated identical successes, for example a cached and a fresh copy, do not
                    // re-notify observers.
                    if (!Objects.equals(resultLiveData.getValue(), coreResponse)) {
                        resultLiveData.setValue(coreResponse);
                    }
                } else {
                    // A nested error object takes priority over the body's top-level code and
                    // message.
                    if (creditCoreResponse.getError() != null) {
                        errorCode = creditCoreResponse.getError().code;
                        errorMessage = creditCoreResponse.getError().message;
                    } else {
                        errorCode = creditCoreResponse.code;
                        errorMessage = creditCoreResponse.message;
                    }
                }
            } else {
                isSuccess = false;
                errorCode = response.getCode();
                errorMessage = response.getErrorMessage();
            }
            // 接口失败时，若有返回体则一并带上其数据
            if (!isSuccess) {
                if (creditCoreResponse != null) {
                    postResult(CoreResponse.error(errorCode, errorMessage, creditCoreResponse.data));
                } else {
                    postResult(CoreResponse.error(errorCode, errorMessage));
                }
                McLogUtil.w("UcCreditSdk", "CreditBaseApiResponse code:" + errorCode + " msg:" + errorMessage);
            }
        }));
    }

    /**
     * Post the result to LiveData{@link #resultLiveData}.
     */
    @MainThread
    public final void postResult(CoreResponse<ResultType> result) {
        // setValue must run on the main thread, which is why both callers in this class run there.
        if (!Objects.equals(resultLiveData.getValue(), result)) {
            resultLiveData.setValue(result);
        }
    }

    /**
     * Called once, from the task posted in the constructor. It must return a non-null LiveData,
     * since observeForever is called on it directly.
     */
    @MainThread
    @NonNull
    public abstract LiveData<ApiResponse<CreditCoreResponse<ResultType>>> createApiLiveData();
}
