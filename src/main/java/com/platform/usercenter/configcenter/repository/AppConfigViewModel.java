/*
 * Wraps the config-center requests from UCCommonRepository and turns their Retrofit results into
 * ConfigCommonResponse values, delivered through a ConfigCallback, a LiveData, or both. Each
 * public method only enqueues one asynchronous request, so its result arrives later inside a
 * Retrofit callback, not when the method returns. For the app config, a non-empty parsed map gets
 * a networkData entry, is stored through ConfigBizSpHelper, and replaces the contents of the
 * caller's cache map before the LiveData and callback receive it. The class has no fields, so its
 * methods share no state and can be called in any order.
 */
package com.platform.usercenter.configcenter.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.platform.usercenter.configcenter.core.ConfigCallback;
import com.platform.usercenter.configcenter.core.ConfigCommonResponse;
import com.platform.usercenter.configcenter.data.entity.ApplicationConfigEntity;
import com.platform.usercenter.configcenter.data.entity.GetWhitelistResponse;
import com.platform.usercenter.configcenter.util.ConfigBizSpHelper;
import com.platform.usercenter.configcenter.util.ConfigConvertHelper;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.json.JsonUtil;
import com.platform.usercenter.mctools.log.McLogUtil;

import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AppConfigViewModel {

    /**
     * 获取白名单
     *
     * @param callback 请求响应回调
     */
    public void getWhiteList(final ConfigCallback<Set<String>> callback) {
        McLogUtil.i("UcConfigCenter", "getWhiteList start");
        // The callback is invoked without a null check, so it must be non-null; every branch below
        // calls it once.
        UCCommonRepository.getWhiteList().enqueue(new Callback<ApplicationConfigEntity>() {
            @Override
            public void onFailure(Call<ApplicationConfigEntity> call, Throwable throwable) {
                // Throwable.getMessage() may be null, and that null becomes the error text as it
                // is.
                callback.onResponse(ConfigCommonResponse.<Set<String>>error(throwable.getMessage()));
                McLogUtil.i("UcConfigCenter", "getWhiteList:" + throwable.getMessage());
            }

            @Override
            public void onResponse(Call<ApplicationConfigEntity> call, Response<ApplicationConfigEntity> apiResponse) {
                // The body is read only on HTTP success, and its data must be a String before
                // being parsed as JSON.
                if (apiResponse.isSuccessful() && apiResponse.body() != null
                        && apiResponse.body().getData() instanceof String) {
                    String data = (String) apiResponse.body().getData();
                    McLogUtil.i("UcConfigCenter", "getWhiteList:" + data);
                    // Only a null parse result counts as an error; a non-null result is reported
                    // as success with its domains set unchecked, so a null or empty set still
                    // arrives as success.
                    GetWhitelistResponse response = JsonUtil.stringToClass(data, GetWhitelistResponse.class);
                    if (response == null) {
                        callback.onResponse(ConfigCommonResponse.<Set<String>>error("domains is empty"));
                    } else {
                        callback.onResponse(ConfigCommonResponse.success(response.domains));
                    }
                } else {
                    // HTTP errors, a missing body and non-String data all land here.
                    // Response.message() is the HTTP status text, so a 200 reply whose data is not
                    // a String still produces an error carrying that status text.
                    callback.onResponse(ConfigCommonResponse.<Set<String>>error(apiResponse.message()));
                    McLogUtil.i("UcConfigCenter", "getWhiteList:" + apiResponse.message());
                }
            }
        });
    }

    /**
     * 更新APP配置
     *
     * @param cacheMap 本地缓存的配置，请求成功后替换为新配置
     */
    public LiveData<ConfigCommonResponse<Map<String, String>>> updateAppConfig(Map<String, String> cacheMap,
                                                                               final ConfigCallback<Map<String, String>> callback) {
        // The LiveData is returned at once and filled later by postValue; because LiveData keeps
        // its last value, an observer that attaches after the result still receives it.
        final MutableLiveData<ConfigCommonResponse<Map<String, String>>> liveData = new MutableLiveData<>();
        Call<ApplicationConfigEntity> appConfig = UCCommonRepository.getAppConfig();
        // On this path only the LiveData gets the error, and the callback is never called.
        if (appConfig == null) {
            liveData.postValue(ConfigCommonResponse.<Map<String, String>>error("appConfig is null"));
        } else {
            appConfig.enqueue(new Callback<ApplicationConfigEntity>() {
                @Override
                public void onFailure(Call<ApplicationConfigEntity> call, Throwable throwable) {
                    // A transport failure is passed on as a null response, so handleResponse
                    // reports it the same way as an unsuccessful or bodiless reply.
                    handleResponse(null, liveData, cacheMap, callback);
                }

                @Override
                public void onResponse(Call<ApplicationConfigEntity> call, Response<ApplicationConfigEntity> apiResponse) {
                    handleResponse(apiResponse, liveData, cacheMap, callback);
                }
            });
        }
        return liveData;
    }

    /**
     * 处理接口请求响应
     *
     * @param apiResponse 接口返回
     * @param data        传递参数
     * @param cacheMap    缓存参数
     * @param callback    响应回调
     */
    private void handleResponse(Response<ApplicationConfigEntity> apiResponse,
                                MutableLiveData<ConfigCommonResponse<Map<String, String>>> data,
                                Map<String, String> cacheMap,
                                ConfigCallback<Map<String, String>> callback) {
        ConfigCommonResponse commonResponse;
        // Null, non-2xx and bodiless responses all produce the same error, and cacheMap keeps its
        // previous contents.
        if (apiResponse == null || !apiResponse.isSuccessful() || apiResponse.body() == null) {
            commonResponse = ConfigCommonResponse.error("response is empty");
            McLogUtil.e("UcConfigCenter", "biz config response is empty");
        } else {
            ApplicationConfigEntity entity = apiResponse.body();
            // When the body's data is null or not a String, the method returns before postValue
            // and the callback, so neither hears about this response.
            if (entity.getData() == null) {
                return;
            }
            if (!(entity.getData() instanceof String)) {
                return;
            }
            String data2Store = (String) entity.getData();
            McLogUtil.e("APP_SYSTEM_CONFIG:", data2Store + "");
            Map<String, String> bizConfigMap = ConfigConvertHelper.convertJSON2Map(data2Store);
            // A null or empty map is reported as an error and, like the failure branch, leaves
            // cacheMap and the stored config unchanged.
            if (bizConfigMap == null || bizConfigMap.isEmpty()) {
                commonResponse = ConfigCommonResponse.error("bizConfigMap is empty");
            } else {
                // Adding the entry before saving means the stored copy, the success response and
                // cacheMap all contain networkData=true.
                bizConfigMap.put("networkData", "true");
                save2Sp(bizConfigMap);
                commonResponse = ConfigCommonResponse.success(bizConfigMap);
                // Clearing and refilling in place keeps the caller's map reference valid, so
                // cacheMap must be mutable. Keys absent from the new config are dropped. For
                // example, cache {a=1, b=2} and server {a=3} give {a=3, networkData=true}.
                cacheMap.clear();
                cacheMap.putAll(bizConfigMap);
            }
        }
        // postValue delivers to observers later on the main thread, while the callback below runs
        // now on the current thread. The callback can therefore see the result before LiveData
        // observers do.
        data.postValue(commonResponse);
        // Unlike getWhiteList, this callback is optional.
        if (callback != null) {
            callback.onResponse(commonResponse);
        }
    }

    /**
     * 业务配置更新至SP中
     *
     * @param newBizConfig 业务配置
     */
    private void save2Sp(Map<String, String> newBizConfig) {
        Context context = McBaseApp.getContext();
        ConfigBizSpHelper.setBizConfig(context, newBizConfig);
    }


    /**
     * 上报启动
     */
    public void reportStart() {
        // Both outcomes are only logged. onResponse does not check isSuccessful, so a non-2xx
        // reply is still logged as success.
        UCCommonRepository.reportStart().enqueue(new Callback<ApplicationConfigEntity>() {
            @Override
            public void onFailure(Call<ApplicationConfigEntity> call, Throwable throwable) {
                McLogUtil.i("UcConfigCenter", "reportStart onFailure" + throwable.getMessage());
            }

            @Override
            public void onResponse(Call<ApplicationConfigEntity> call, Response<ApplicationConfigEntity> apiResponse) {
                McLogUtil.i("UcConfigCenter", "reportStart success");
            }
        });
    }
}
