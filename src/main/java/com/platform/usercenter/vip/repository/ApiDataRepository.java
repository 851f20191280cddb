/*
 * Base repository whose instance initializer connects each subclass to a Retrofit-backed
 * VipApiService and to the VipDatabase singleton. Both are set before any subclass constructor
 * body runs. The service is created from the VIP network manager's module, and if that module is
 * null, construction fails with NetModuleInitException. update builds an UpdateRequestData from
 * its argument and hands the call to a NetworkResource, which exposes the result as LiveData of
 * Resource.
 */
package com.platform.usercenter.vip.repository;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.platform.usercenter.mcbasic.mvvm.ApiResponse;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.mcbasic.mvvm.NetworkResource;
import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.mcnetwork.NetworkModule;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.json.JsonUtil;
import com.platform.usercenter.vip.db.VipDatabase;
import com.platform.usercenter.vip.net.VipNetworkManager;
import com.platform.usercenter.vip.net.params.UpdateRequestData;
import com.platform.usercenter.vip.repository.api.VipApiService;

/**
 * 基础DataRepository,包括远程数据请求
 */
public class ApiDataRepository {

    protected VipApiService vipApiService;

    protected VipDatabase vipDatabase;

    {
        // Instance initializers run before subclass constructor bodies, so a subclass such as
        // AppConfigRepository can already use vipDatabase in its constructor.
        vipApiService = provideService(VipApiService.class);
        vipDatabase = provideDatabase(McBaseApp.getContext());
    }

    public <T> T provideService(Class<T> tClass) {
        NetworkModule networkModule = VipNetworkManager.getInstance().getNetworkModule();
        if (networkModule != null) {
            return networkModule.provideNormalRetrofit().create(tClass);
        }

        // Unchecked, so it propagates out of the instance initializer and aborts creation of the
        // repository.
        throw new NetModuleInitException("VIP NetworkModule init fail");
    }

    public LiveData<Resource<CoreResponse<Boolean>>> update(String data) {
        return new NetworkResource<CoreResponse<Boolean>>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<CoreResponse<Boolean>>> createCall() {
                UpdateRequestData requestData = new UpdateRequestData();
                // The argument goes through JsonUtil.toJson before it is placed in content; it is
                // not assigned directly.
                requestData.content = JsonUtil.toJson(data);
                return vipApiService.update(requestData);
            }
        }.asLiveData();
    }

    public VipDatabase provideDatabase(Context context) {
        return VipDatabase.getInstance(context);
    }

    static class NetModuleInitException extends RuntimeException {

        public NetModuleInitException() {
        }

        public NetModuleInitException(String detailMessage) {
            super(detailMessage);
        }
    }

}
