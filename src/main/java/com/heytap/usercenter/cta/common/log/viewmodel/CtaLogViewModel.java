package com.heytap.usercenter.cta.common.log.viewmodel;

import androidx.lifecycle.LiveData;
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

    /** Emits true when the server stored the record. */
    public LiveData<Boolean> uploadRemoteCtaLog(CtaLogOperationType operationType) {
        CtaLogService service = ((IPublicServiceProvider) ARouter.getInstance().build("/PublicService/provider").navigation())
                .getNetworkBuilder(UCURLProvider.getUCHTTPSURL())
                .build()
                .provideNormalRetrofit()
                .create(CtaLogService.class);
        LiveData<CoreResponse<Object>> response = new BaseApiResponse<Object>() {
            @Override
            protected LiveData<ApiResponse<CoreResponse<Object>>> createCall() {
                return service.uploadCtaLog(new CtaLogParam(operationType.name()));
            }
        }.asLiveData();
        return Transformations.map(response, CoreResponse::isSuccess);
    }

    /** The consent record. */
    @Keep
    static class CtaLogParam {
        final String operationType;
        final long timestamp = System.currentTimeMillis();

        CtaLogParam(String operationType) {
            this.operationType = operationType;
        }
    }

    /** The consent log request. */
    interface CtaLogService {
        @POST("api/client/privacy/cta-log")
        LiveData<ApiResponse<CoreResponse<Object>>> uploadCtaLog(@Body CtaLogParam param);
    }
}
