/*
 * Remote source for the member home page, routing each query through VipApiService. Two methods
 * wrap their call in BaseApiResponse and return LiveData of CoreResponse. The others return the
 * service's LiveData of ApiResponse untouched, so their callers must unwrap the ApiResponse layer
 * themselves. getHomeData and getHomeServiceList call the same service method and differ only in
 * that wrapping.
 */
package com.platform.usercenter.vip.repository.remote;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.platform.usercenter.mcbasic.mvvm.ApiResponse;
import com.platform.usercenter.mcbasic.mvvm.BaseApiResponse;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.vip.core.di.scope.Remote;
import com.platform.usercenter.vip.data.vo.VipHomeFeatureTaskDto;
import com.platform.usercenter.vip.data.vo.VipHomeOfflineStoreDto;
import com.platform.usercenter.vip.db.entity.HomeFloatPopEntity;
import com.platform.usercenter.vip.net.entity.home.HomeDataResult;
import com.platform.usercenter.vip.net.params.FeatureTaskParam;
import com.platform.usercenter.vip.net.params.HomeServiceParam;
import com.platform.usercenter.vip.net.params.MemberInfoParam;
import com.platform.usercenter.vip.net.params.OfflineStoreParam;
import com.platform.usercenter.vip.net.params.PopInfoParam;
import com.platform.usercenter.vip.repository.api.VipApiService;

import java.util.List;

/**
 * 会员首页
 */
public class VipHomeRemoteDataSource {
    /**
     * The service that every request in this class goes through. It is set once by the injected
     * constructor.
     */
    private final VipApiService vipApiService;

    @Remote
    public VipHomeRemoteDataSource(VipApiService communityApiService) {
        this.vipApiService = communityApiService;
    }

    /**
     * The param object is forwarded as-is. This calls the home-page float guide endpoint; the mine
     * page source calls getMineDynamicFloatGuideData instead.
     */
    public LiveData<CoreResponse<HomeFloatPopEntity>> getDynamicFloatGuideData(PopInfoParam param) {
        return new BaseApiResponse<HomeFloatPopEntity>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<CoreResponse<HomeFloatPopEntity>>> createCall() {
                return vipApiService.getDynamicFloatGuideData(param);
            }
        }.asLiveData();
    }

    public LiveData<CoreResponse<HomeDataResult>> getHomeData(HomeServiceParam param) {
        return new BaseApiResponse<HomeDataResult>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<CoreResponse<HomeDataResult>>> createCall() {
                return vipApiService.getHomeServiceList(param);
            }
        }.asLiveData();
    }


    /**
     * Sends the same request as getHomeData but returns the raw ApiResponse, leaving success and
     * error handling to the caller.
     */
    public LiveData<ApiResponse<CoreResponse<HomeDataResult>>> getHomeServiceList(HomeServiceParam param) {
        return vipApiService.getHomeServiceList(param);
    }

    /**
     * The result list items are typed only as Object, so callers must cast or convert each one.
     */
    public LiveData<ApiResponse<CoreResponse<List<Object>>>> getMemberInfoData(MemberInfoParam param) {
        return vipApiService.getMemberInfoData(param);
    }

    public LiveData<ApiResponse<CoreResponse<List<VipHomeFeatureTaskDto>>>> getServerFeatureTaskData(FeatureTaskParam param) {
        return vipApiService.getFeatureTaskData(param);
    }

    public LiveData<ApiResponse<CoreResponse<List<VipHomeOfflineStoreDto>>>> getServerOfflineStoreData(OfflineStoreParam param) {
        return vipApiService.getOfflineStoreData(param);
    }


}
