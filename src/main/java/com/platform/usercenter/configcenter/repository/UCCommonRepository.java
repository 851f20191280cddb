/*
 * Static entry points that build BizConfigParam request objects and return unstarted Retrofit
 * Calls from one shared UCCommonApi proxy; the callers must enqueue or execute them.
 */
package com.platform.usercenter.configcenter.repository;

import com.platform.usercenter.configcenter.api.UCCommonApi;
import com.platform.usercenter.configcenter.data.entity.ApplicationConfigEntity;
import com.platform.usercenter.configcenter.data.param.BizConfigParam;
import com.platform.usercenter.mcbasic.annotation.Keep;

import retrofit2.Call;

/**
 * 公共配置接口的网络请求入口
 */
@Keep
public class UCCommonRepository extends BaseCommonRepository {
    /**
     * The proxy is created once, when the class is initialised, so its base URL is fixed by the
     * provider available at that moment.
     */
    protected static UCCommonApi commonApi = providerApi(UCCommonApi.class);

    /**
     * 获取域名白名单
     *
     * @return .
     */

    public static Call<ApplicationConfigEntity> getWhiteList() {
        BizConfigParam param = new BizConfigParam();
        // The white list and the app config use the same getAppConfig endpoint and differ only in
        // this parameter. configKey is set before generateSign runs, while the other two requests
        // send a fresh BizConfigParam with no generateSign call.
        param.configKey ="domain.whitelist";
        param.generateSign();
        return commonApi.getAppConfig(param);
    }

    /**
     * 获取APP配置
     *
     * @return .
     */
    public static Call<ApplicationConfigEntity> getAppConfig() {
        return commonApi.getAppConfig(new BizConfigParam());
    }

     /**
     * 上报启动
     *
     * @return .
     */
    public static Call<ApplicationConfigEntity> reportStart() {
        return commonApi.reportStart(new BizConfigParam());
    }
}
