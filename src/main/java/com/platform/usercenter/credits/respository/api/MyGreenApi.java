/*
 * Declares one Retrofit POST endpoint that fetches a whitelist configuration, returned as
 * observable String data wrapped in ApiResponse and CreditCoreResponse.
 */
package com.platform.usercenter.credits.respository.api;

import androidx.lifecycle.LiveData;

import com.platform.usercenter.credits.core.mvvm.CreditCoreResponse;
import com.platform.usercenter.credits.data.request.GetWhitelistRequest;
import com.platform.usercenter.mcbasic.mvvm.ApiResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MyGreenApi {
    @POST("api/client/v8.37/config/get")
    LiveData<ApiResponse<CreditCoreResponse<String>>> getWhiteList(@Body GetWhitelistRequest whiteListRequest);
}
