/*
 * Posts a consent record to the account server and reports whether the server took it. The service
 * is looked up through ARouter and a Retrofit API is built on the HTTPS base URL. BaseApiResponse
 * wraps the POST, and its CoreResponse is mapped to a Boolean. A one-shot observer keeps the
 * request going for callers that never observe the result.
 */
package com.heytap.usercenter.cta.common.log.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.alibaba.android.arouter.launcher.ARouter;
import com.heytap.usercenter.cta.common.log.bean.CtaLogOperationType;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mcbasic.mvvm.ApiResponse;
import com.platform.usercenter.mcbasic.mvvm.BaseApiResponse;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.support.network.UCURLProvider;
import com.torlevex.usercenter.api.provider.IPublicServiceProvider;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Records the user's consent decision on the account server.
 */
public class CtaLogViewModel extends ViewModel {

    /** Sends the record at once; emits true when the server stored it. */
    public LiveData<Boolean> uploadRemoteCtaLog(CtaLogOperationType operationType) {
        // A new Retrofit service is built on every call; the ViewModel caches nothing.
        CtaLogService service = ((IPublicServiceProvider) ARouter.getInstance().build("/PublicService/provider").navigation())
                .getNetworkBuilder(UCURLProvider.getUCHTTPSURL())
                .build()
                .provideNormalRetrofit()
                .create(CtaLogService.class);
        LiveData<CoreResponse<Object>> response = new BaseApiResponse<Object>() {
            @Override
            protected LiveData<ApiResponse<CoreResponse<Object>>> createCall() {
                // The enum name, "AGREE" or "CANCEL", is the value sent for operationType.
                return service.uploadCtaLog(new CtaLogParam(operationType.name()));
            }
        }.asLiveData();
        // map applies isSuccess to each CoreResponse as it arrives, so result emits nothing before
        // the server answers.
        LiveData<Boolean> result = Transformations.map(response, CoreResponse::isSuccess);
        // The call starts only while observed: observe until the answer, which stays for later observers.
        result.observeForever(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean stored) {
                // The first value, true or false, ends the forever-observation, so this observer
                // does not stay attached after the answer.
                result.removeObserver(this);
            }
        });
        return result;
    }

    /** The consent record. */
    @Keep
    static class CtaLogParam {
        final String operationType;
        /**
         * Milliseconds since the epoch, read when createCall builds the record.
         */
        final long timestamp = System.currentTimeMillis();

        CtaLogParam(String operationType) {
            this.operationType = operationType;
        }
    }

    /** The consent log request. */
    interface CtaLogService {
        /**
         * A relative path, resolved against the base URL given to the network builder.
         */
        @POST("api/client/privacy/cta-log")
        LiveData<ApiResponse<CoreResponse<Object>>> uploadCtaLog(@Body CtaLogParam param);
    }
}
