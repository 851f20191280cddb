/*
 * Remote source for the mine page: the float guide popup and the service list, both fetched
 * through VipApiService. Each method forwards its param object unchanged from a BaseApiResponse
 * subclass and returns LiveData of CoreResponse.
 */
package com.platform.usercenter.vip.repository.remote;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.platform.usercenter.mcbasic.mvvm.ApiResponse;
import com.platform.usercenter.mcbasic.mvvm.BaseApiResponse;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.vip.core.di.scope.Remote;
import com.platform.usercenter.vip.db.entity.HomeFloatPopEntity;
import com.platform.usercenter.vip.net.entity.mine.MineServiceDto;
import com.platform.usercenter.vip.net.params.MineServiceParam;
import com.platform.usercenter.vip.net.params.PopInfoParam;
import com.platform.usercenter.vip.repository.api.VipApiService;

/**
 * 我的
 */
public class VipMineRemoteDataSource {
    /**
     * Set once through the injected constructor and shared by both requests.
     */
    private final VipApiService vipApiService;

    @Remote
    public VipMineRemoteDataSource(VipApiService communityApiService) {
        this.vipApiService = communityApiService;
    }

    /**
     * Uses the mine-specific float guide endpoint, but returns the same HomeFloatPopEntity type as
     * the home page version.
     */
    public LiveData<CoreResponse<HomeFloatPopEntity>> getDynamicFloatGuideData(PopInfoParam param) {
        return new BaseApiResponse<HomeFloatPopEntity>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<CoreResponse<HomeFloatPopEntity>>> createCall() {
                return vipApiService.getMineDynamicFloatGuideData(param);
            }
        }.asLiveData();
    }

    /**
     * The result arrives as a single MineServiceDto rather than as a list.
     */
    public LiveData<CoreResponse<MineServiceDto>> getMineListData(MineServiceParam param) {
        return new BaseApiResponse<MineServiceDto>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<CoreResponse<MineServiceDto>>> createCall() {
                return vipApiService.getMineListData(param);
            }
        }.asLiveData();
    }

}
