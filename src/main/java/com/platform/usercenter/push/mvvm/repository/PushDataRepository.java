/*
 * Exposes the push calls to the UI layer as LiveData of Resource. Each static method wraps the
 * matching PushDataSource call in a BaseProtocolNoTokenHandle, which BaseNetworkBound turns into a
 * Resource stream through asLiveData. A static field shares one PushDataSource across all calls.
 */
package com.platform.usercenter.push.mvvm.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.platform.usercenter.mcbasic.mvvm.BaseNetworkBound;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.mcbasic.mvvm.protocol.BaseProtocolNoTokenHandle;
import com.platform.usercenter.push.mvvm.datasource.PushDataSource;
import com.platform.usercenter.push.mvvm.entity.TrustedDeviceCodeBean;

public class PushDataRepository {
    /**
     * Created during class initialisation, so PushNetWorkManager's provider lookup runs the first
     * time this class is used.
     */
    private static PushDataSource sPushDataSource = new PushDataSource();

    public static LiveData<Resource<Object>> checkTokenValid(String token) {
        return new BaseNetworkBound<Object>(new BaseProtocolNoTokenHandle<Object>() {

            @Override
            @NonNull
            protected LiveData<CoreResponse<Object>> createCall() {
                return sPushDataSource.checkTokenValid(token);
            }
        }).asLiveData();
    }

    public static LiveData<Resource<TrustedDeviceCodeBean.TrustedDeviceCodeResult>> getTrustedDeviceCode(String secondaryToken) {
        return new BaseNetworkBound<TrustedDeviceCodeBean.TrustedDeviceCodeResult>(new BaseProtocolNoTokenHandle<TrustedDeviceCodeBean.TrustedDeviceCodeResult>() {

            @Override
            @NonNull
            protected LiveData<CoreResponse<TrustedDeviceCodeBean.TrustedDeviceCodeResult>> createCall() {
                return sPushDataSource.getTrustedDeviceCode(secondaryToken);
            }
        }).asLiveData();
    }

}
