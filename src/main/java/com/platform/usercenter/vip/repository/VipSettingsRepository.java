/*
 * Calls the member settings endpoints through the inherited vipApiService: it toggles push
 * switches, loads the push category list with a local copy, and loads the settings page info. Each
 * method builds a one-off response wrapper and returns its LiveData. The account token is read
 * from CommonAccountHelper.userToken when the call is built, and an empty string replaces a null
 * token.
 */
package com.platform.usercenter.vip.repository;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.platform.usercenter.mcbasic.mvvm.ApiResponse;
import com.platform.usercenter.mcbasic.mvvm.BaseApiResponse;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.mcbasic.mvvm.NetworkBoundResource;
import com.platform.usercenter.mcbasic.mvvm.NetworkResource;
import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.vip.net.entity.mine.MineNotificationEntity;
import com.platform.usercenter.vip.net.entity.mine.SettingsInfoResult;
import com.platform.usercenter.vip.net.params.BaseParam;
import com.platform.usercenter.vip.net.params.PushSwitchParam;
import com.platform.usercenter.vip.repository.local.PushCategoryLocalDataSource;

import java.util.List;

/**
 * 会员中心设置相关功能接口实现
 */
public class VipSettingsRepository extends ApiDataRepository {

    /**
     * 变更推送开关状态
     */
    public LiveData<CoreResponse<Object>> changePushSwitchState(String pushCategorySwitchState) {
        return new BaseApiResponse<Object>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<CoreResponse<Object>>> createCall() {
                // The token is read inside createCall, so it reflects the login state when the
                // request is built, not when this method was invoked.
                return vipApiService.changePushSwitchState(new PushSwitchParam(getAccountToken(), pushCategorySwitchState));
            }
        }.asLiveData();
    }

    /**
     * 获取推送开关信息
     */
    public LiveData<Resource<List<MineNotificationEntity>>> getPushCategoryList(final boolean isFetch) {
        // A new local data source is created for each call, and both the load and the save go
        // through this one instance.
        final PushCategoryLocalDataSource mPushCategoryLocalDataSource = new PushCategoryLocalDataSource();
        return new NetworkBoundResource<List<MineNotificationEntity>, CoreResponse<List<MineNotificationEntity>>>() {

            @NonNull
            @Override
            protected LiveData<List<MineNotificationEntity>> loadFromDb() {
                MutableLiveData<List<MineNotificationEntity>> mutableLiveData = new MutableLiveData<>();
                // The default push category list is loaded on a worker thread and posted, so the
                // returned LiveData starts empty.
                BackgroundExecutor.runOnWorkThread(() ->
                        mutableLiveData.postValue(mPushCategoryLocalDataSource.loadDefaultPushCategoryList())
                );
                return mutableLiveData;
            }

            @Override
            protected void saveCallResult(@NonNull CoreResponse<List<MineNotificationEntity>> data) {
                // Only the payload from getData is stored, not the response wrapper.
                mPushCategoryLocalDataSource.saveCallResult(data.getData());
            }

            @Override
            protected boolean shouldFetch(@Nullable List<MineNotificationEntity> mineNotificationEntities) {
                // The caller decides: false skips the network request, and true also asks the
                // server.
                return isFetch;
            }

            @NonNull
            @Override
            protected LiveData<ApiResponse<CoreResponse<List<MineNotificationEntity>>>> createCall() {
                return vipApiService.getAppPushConfigs(new BaseParam(getAccountToken()));
            }
        }.asLiveData();
    }

    /**
     * 加载设置页面信息
     *
     * @return NetworkResource
     */
    public LiveData<Resource<CoreResponse<SettingsInfoResult>>> loadSettingsInfo() {
        return new NetworkResource<CoreResponse<SettingsInfoResult>>() {

            @NonNull
            @Override
            protected LiveData<ApiResponse<CoreResponse<SettingsInfoResult>>> createCall() {
                // TextUtils.isEmpty treats null and the empty string alike, and either case ends
                // up as an empty string in the param.
                String accountToken = CommonAccountHelper.userToken;
                accountToken = TextUtils.isEmpty(accountToken) ? "" : accountToken;
                return vipApiService.getSettingsInfo(new BaseParam(accountToken));
            }
        }.asLiveData();
    }

    /**
     * 获取账户Token
     *
     * @return String
     */
    private String getAccountToken() {
        // A null token becomes an empty string so params never carry null, and an empty token
        // passes through unchanged.
        String token = CommonAccountHelper.userToken;
        if (token == null) {
            token = "";
        }
        return token;
    }
}
