/*
 * Fetches splash poster information for a given scene through VipApiService. It returns the result
 * as LiveData of CoreResponse via a BaseApiResponse wrapper.
 */
package com.platform.usercenter.vip.repository.remote;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.platform.usercenter.mcbasic.mvvm.ApiResponse;
import com.platform.usercenter.mcbasic.mvvm.BaseApiResponse;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.vip.core.di.scope.Remote;
import com.platform.usercenter.vip.net.entity.home.PosterResult;
import com.platform.usercenter.vip.net.params.BaseParam;
import com.platform.usercenter.vip.repository.api.VipApiService;

public class VipSplashRemoteDataSource {
    private final VipApiService vipApiService;

    @Remote
    public VipSplashRemoteDataSource(VipApiService vipApiService) {
        this.vipApiService = vipApiService;
    }

    /**
     * The scene string becomes the only content of a new BaseParam. A null or empty scene is
     * passed on without any check here.
     */
    public LiveData<CoreResponse<PosterResult>> getPosterInfo(String scene) {
        return new BaseApiResponse<PosterResult>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<CoreResponse<PosterResult>>> createCall() {
                return vipApiService.getPosterInfo(new BaseParam(scene));
            }
        }.asLiveData();
    }
}
