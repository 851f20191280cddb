/*
 * Remote source for app-wide data: token checks, desktop icons, tab lists and dynamic UI config.
 * Each call builds its own parameter object from the method argument or from a fixed value, so
 * callers pass only a plain string or nothing. Most methods wrap the call with BaseApiResponse and
 * return LiveData of CoreResponse. getTabListV2 returns the raw ApiResponse instead.
 */
package com.platform.usercenter.vip.repository.remote;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.platform.usercenter.mcbasic.mvvm.ApiResponse;
import com.platform.usercenter.mcbasic.mvvm.BaseApiResponse;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.vip.core.di.scope.Remote;
import com.platform.usercenter.vip.data.response.GetDesktopIconList;
import com.platform.usercenter.vip.data.response.GetTabResponse;
import com.platform.usercenter.vip.net.entity.home.DynamicUIConfigResult;
import com.platform.usercenter.vip.net.params.BaseParam;
import com.platform.usercenter.push.mvvm.entity.CheckTokenValidParam;
import com.platform.usercenter.vip.repository.api.VipApiService;

public class VipMainRemoteDataSource {
    private final VipApiService vipApiService;

    @Remote
    public VipMainRemoteDataSource(VipApiService communityApiService) {
        this.vipApiService = communityApiService;
    }

    /**
     * The token string is packed into a new CheckTokenValidParam inside createCall. The response
     * body is typed only as Object.
     */
    public LiveData<CoreResponse<Object>> checkTokenValid(String token) {
        return new BaseApiResponse<Object>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<CoreResponse<Object>>> createCall() {
                return vipApiService.checkTokenValid(new CheckTokenValidParam(token));
            }
        }.asLiveData();
    }

    /**
     * Takes no input; the BaseParam is built from a constant rather than a caller value.
     */
    public LiveData<CoreResponse<GetDesktopIconList>> getDesktopIconList() {
        return new BaseApiResponse<GetDesktopIconList>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<CoreResponse<GetDesktopIconList>>> createCall() {
                return vipApiService.getDesktopIconList(new BaseParam(""));
            }
        }.asLiveData();
    }

    /**
     * The gid is the only content of the BaseParam sent with the request.
     */
    public LiveData<CoreResponse<GetTabResponse>> getTabList(String gid) {
        return new BaseApiResponse<GetTabResponse>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<CoreResponse<GetTabResponse>>> createCall() {
                return vipApiService.getTabList(new BaseParam(gid));
            }
        }.asLiveData();
    }

    /**
     * Also takes no input; its BaseParam is given null rather than a string.
     */
    public LiveData<CoreResponse<DynamicUIConfigResult>> updateDynamicUIConfig() {
        return new BaseApiResponse<DynamicUIConfigResult>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<CoreResponse<DynamicUIConfigResult>>> createCall() {
                return vipApiService.updateDynamicUIConfig(new BaseParam(null));
            }
        }.asLiveData();
    }

    /**
     * Sends the same request as getTabList but skips the BaseApiResponse wrapping, so the caller
     * receives an ApiResponse and must handle it.
     */
    public LiveData<ApiResponse<CoreResponse<GetTabResponse>>> getTabListV2(String gid) {
        return vipApiService.getTabList(new BaseParam(gid));
    }


}
