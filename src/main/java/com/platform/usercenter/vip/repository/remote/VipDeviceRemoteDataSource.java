/*
 * Wraps the device-home endpoint of VipDeviceApi so callers get LiveData of the core response
 * instead of the raw API wrapper. Its one method issues the call from a BaseApiResponse subclass
 * and returns that helper's asLiveData result.
 */
package com.platform.usercenter.vip.repository.remote;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.platform.usercenter.mcbasic.mvvm.ApiResponse;
import com.platform.usercenter.mcbasic.mvvm.BaseApiResponse;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.vip.core.di.scope.Remote;
import com.platform.usercenter.vip.net.entity.device.DeviceHomeRequest;
import com.platform.usercenter.vip.net.entity.device.DeviceHomeResponseDto;
import com.platform.usercenter.vip.repository.api.VipDeviceApi;

public class VipDeviceRemoteDataSource {

    /**
     * The API that handles the single request here. It is set once by the injected constructor and
     * never replaced.
     */
    private final VipDeviceApi deviceApi;

    @Remote
    public VipDeviceRemoteDataSource(VipDeviceApi deviceApi) {
        this.deviceApi = deviceApi;
    }

    /**
     * The request object is captured by the anonymous subclass and passed unchanged to the API; no
     * checks are made on it here.
     */
    public LiveData<CoreResponse<DeviceHomeResponseDto>> getDeviceHome(DeviceHomeRequest request) {
        return new BaseApiResponse<DeviceHomeResponseDto>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<CoreResponse<DeviceHomeResponseDto>>> createCall() {
                return deviceApi.getDeviceHome(request);
            }
        }.asLiveData();
    }
}
