/*
 * Declares two Retrofit POST calls that each send a signed BizConfigParam as the request body and
 * return an ApplicationConfigEntity; getAppConfig posts to BIZ_CONFIG_API_PATH and reportStart to
 * a fixed stat path, both resolved against the Retrofit base URL.
 */
package com.platform.usercenter.configcenter.api;

import com.platform.usercenter.configcenter.data.ConfigCenterConstant;
import com.platform.usercenter.configcenter.data.entity.ApplicationConfigEntity;
import com.platform.usercenter.configcenter.data.param.BizConfigParam;

import retrofit2.http.Body;
import retrofit2.http.POST;

import retrofit2.Call;

public interface UCCommonApi {
    @POST(ConfigCenterConstant.BIZ_CONFIG_API_PATH)
    public Call<ApplicationConfigEntity> getAppConfig(@Body BizConfigParam param);

    @POST("report/stat/start-scene")
    public Call<ApplicationConfigEntity> reportStart(@Body BizConfigParam param);
}
