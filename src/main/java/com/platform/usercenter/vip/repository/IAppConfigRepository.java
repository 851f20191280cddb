package com.platform.usercenter.vip.repository;

import androidx.lifecycle.LiveData;

import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.vip.data.response.GetTabResponse;

/**
 * 应用基础信息
 */

public interface IAppConfigRepository {

    /**
     * 获取精选页navigation 配置，
     */
    LiveData<CoreResponse<GetTabResponse>> loadRemoteAppConfigs();

}
