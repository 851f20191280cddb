package com.platform.usercenter.vip.repository.api;

import androidx.lifecycle.LiveData;

import com.platform.usercenter.mcbasic.mvvm.ApiResponse;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.vip.net.entity.device.DeviceHomeRequest;
import com.platform.usercenter.vip.net.entity.device.DeviceHomeResponseDto;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 设备相关API
 */
public interface VipDeviceApi {

    /**
     * 获取设备卡片数据
     */
    @POST("api/client/v8.38/page-data")
    LiveData<ApiResponse<CoreResponse<DeviceHomeResponseDto>>> getDeviceHome(@Body DeviceHomeRequest request);

}
