/*
 * Declares Retrofit endpoints for the SDK. Each method POSTs its parameter object as the request
 * body and returns a Call whose result is wrapped in CoreResponse. Nothing is sent until the Call
 * is executed or enqueued.
 */
package com.platform.sdk.center.sdk.mvvm.model.net.api;

import com.platform.sdk.center.sdk.mvvm.model.data.AcCardOperationResult;
import com.platform.sdk.center.sdk.mvvm.model.data.AcInfo;
import com.platform.sdk.center.sdk.mvvm.model.net.param.AcCardOperatinParam;
import com.platform.sdk.center.sdk.mvvm.model.net.param.AcInfoParam;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import retrofit2.Call;

public interface AcApiService {

    /**
     * The relative path resolves against the base URL of whichever Retrofit instance creates this
     * service.
     */
    @POST("api/client/account/sdk/account-info")
    Call<CoreResponse<AcInfo>> reqAccountInfo(@Body AcInfoParam acInfoParam);

    /**
     * 获取黑卡入口信息
     */
    @POST("api/black-card/query-entrance-info")
    Call<CoreResponse<AcCardOperationResult.OperationInfo>> reqEntranceInfo(@Body AcCardOperatinParam acCardParam);

}
