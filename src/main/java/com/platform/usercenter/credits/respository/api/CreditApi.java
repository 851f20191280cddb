/*
 * Declares the Retrofit POST endpoints of the credits service: sign-in status, sign rule, signing,
 * daily sign info, flip dialog and server config. Each takes a request body and returns LiveData
 * of ApiResponse wrapping CreditCoreResponse, so callers observe the result rather than block on
 * it.
 */
package com.platform.usercenter.credits.respository.api;

import androidx.lifecycle.LiveData;

import com.platform.usercenter.credits.core.mvvm.CreditCoreResponse;
import com.platform.usercenter.credits.data.request.GetDailySignInfoRequest;
import com.platform.usercenter.credits.data.request.GetFlipDialogRequest;
import com.platform.usercenter.credits.data.request.GetServerConfigRequest;
import com.platform.usercenter.credits.data.request.GetSignInfoRequest;
import com.platform.usercenter.credits.data.request.GetSignRuleRequest;
import com.platform.usercenter.credits.data.request.UserSignRequest;
import com.platform.usercenter.credits.data.response.CreditSignInBean;
import com.platform.usercenter.credits.data.response.GetDailySignInfoData;
import com.platform.usercenter.credits.data.response.GetFlipDialogData;
import com.platform.usercenter.credits.data.response.UserSignData;
import com.platform.usercenter.mcbasic.mvvm.ApiResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CreditApi {
    @POST("query/v2/sign-info")
    LiveData<ApiResponse<CreditCoreResponse<CreditSignInBean>>> getSignInfo(@Body GetSignInfoRequest signRequest);

    /**
     * Rule content comes back as plain String data rather than a typed bean; getServerConfig does
     * the same.
     */
    @POST("query/v2/sign-rule")
    LiveData<ApiResponse<CreditCoreResponse<String>>> getSignRule(@Body GetSignRuleRequest creditsSignRuleRequest);

    @POST("route/sdk/sign")
    LiveData<ApiResponse<CreditCoreResponse<UserSignData>>> userSign(@Body UserSignRequest creditSignRequest);

    /**
     * Unlike the other paths, this one starts with a slash, so Retrofit resolves it against the
     * host root and drops any path segment of the base URL.
     */
    @POST("/v2/dailySignInfo")
    LiveData<ApiResponse<CreditCoreResponse<GetDailySignInfoData>>> getDailySignInfoData(@Body GetDailySignInfoRequest getDailySignInfoRequest);

    @POST("query/flip-windows")
    LiveData<ApiResponse<CreditCoreResponse<GetFlipDialogData>>> getFlipDialogData(@Body GetFlipDialogRequest getFlipDialogRequest);

    @POST("api/vop/config/pull")
    LiveData<ApiResponse<CreditCoreResponse<String>>> getServerConfig(@Body GetServerConfigRequest request);
}
