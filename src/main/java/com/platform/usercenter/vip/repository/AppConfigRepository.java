/*
 * Repository that fetches the tab configuration from the VIP API and clears the locally cached
 * user profile rows whenever an instance is created. The remote call is wrapped in a
 * BaseApiResponse whose createCall sends the current account token.
 */
package com.platform.usercenter.vip.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.platform.usercenter.mcbasic.mvvm.ApiResponse;
import com.platform.usercenter.mcbasic.mvvm.BaseApiResponse;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.vip.data.response.GetTabResponse;
import com.platform.usercenter.vip.net.params.BaseParam;

public class AppConfigRepository extends ApiDataRepository implements IAppConfigRepository {

    private static final String TAG = "AppConfigRepository";

    public AppConfigRepository() {
        // 清空本地用户信息缓存
        try {
            vipDatabase.getUserProInfoDao().deleteAll();
        } catch (Exception e) {
            // A database error while clearing is logged and swallowed, so it does not abort
            // construction.
            McLogUtil.e(TAG, e);
        }
    }

    /**
     * 加载tab
     */
    @Override
    public LiveData<CoreResponse<GetTabResponse>> loadRemoteAppConfigs() {
        return new BaseApiResponse<GetTabResponse>() {

            @NonNull
            @Override
            protected LiveData<ApiResponse<CoreResponse<GetTabResponse>>> createCall() {
                return vipApiService.getTabList(new BaseParam(getAccountToken()));
            }


        }.asLiveData();
    }

    private String getAccountToken() {
        // A null token becomes an empty string, so BaseParam is never given null here.
        return CommonAccountHelper.userToken == null ? "" : CommonAccountHelper.userToken;
    }

}
