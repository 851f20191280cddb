/*
 * Serves a business configuration map kept in a static concurrent map shared by all instances, and
 * hands refreshing to AppConfigViewModel. initCacheConfig reads the biz config from preferences.
 * If that is empty, it falls back to an older JSON string stored under "usercenter_system_config",
 * then merges whichever source is non-empty into cacheMap. updateAppConfig runs that merge,
 * obtains a weakly held view model, and passes it cacheMap and the callback. If the view model
 * cannot be obtained, an error response is delivered instead.
 */
package com.platform.usercenter.configcenter.im.map;

import android.content.Context;
import android.util.ArrayMap;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.platform.usercenter.configcenter.core.ConfigCallback;
import com.platform.usercenter.configcenter.core.ConfigCommonResponse;
import com.platform.usercenter.configcenter.core.IConfig;
import com.platform.usercenter.configcenter.repository.AppConfigViewModel;
import com.platform.usercenter.configcenter.util.ConfigBizSpHelper;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.log.McLogUtil;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class OldBizMapConfigIm implements IConfig<Map<String, String>> {

    /**
     * Held weakly, so the view model can be collected once no caller keeps it and is then
     * recreated on demand.
     */
    private static WeakReference<AppConfigViewModel> weakReference;
    private static Map<String, String> cacheMap = new ConcurrentHashMap<>();

    public static AppConfigViewModel checkAppConfig() {
        if (weakReference == null || weakReference.get() == null) {
            createAppConfig();
        }
        // The instance made in createAppConfig is only weakly reachable after that method returns,
        // so this can yield null; updateAppConfig checks for it.
        return weakReference.get();
    }

    private static void createAppConfig() {
        if (weakReference == null || weakReference.get() == null) {
            AppConfigViewModel appConfigViewModel = new AppConfigViewModel();
            weakReference = new WeakReference<>(appConfigViewModel);
        }
    }

    /**
     * user-center框架中config配置
     */
    private static Map<String, String> getV1BizConfig() {
        String value = ConfigBizSpHelper.getSpValue(McBaseApp.getContext(), "usercenter_system_config", "");
        if (value == null) {
            return null;
        }
        // parseString2Map returns null for an empty or unparseable string, so a missing legacy
        // value ends as null here.
        return parseString2Map(McBaseApp.getContext(), value);
    }

    public static void initCacheConfig() {
        Map<String, String> spMap = ConfigBizSpHelper.getBizConfig(McBaseApp.getContext());
        // The legacy string is consulted only when the current biz cache is absent or empty.
        if (spMap == null || spMap.isEmpty()) {
            Map<String, String> map = getV1BizConfig();
            spMap = map;
        }
        if (spMap != null && !spMap.isEmpty()) {
            McLogUtil.d("UcConfigCenter", "initCacheConfig biz config use cache");
            // Merges with putAll: matching keys are overwritten and no existing key is removed.
            cacheMap.putAll(spMap);
        }
    }

    private static Map<String, String> parseString2Map(Context context, String filePathOrText) {
        if (!StringUtil.isEmpty(filePathOrText)) {
            try {
                Gson gson = new Gson();
                Map<String, String> fromJson = gson.fromJson(filePathOrText, new TypeToken<Map<String, String>>() {
                }.getType());
                return fromJson;
            } catch (Exception e) {
                // Malformed JSON is logged, and null is returned below.
                McLogUtil.e(e.getMessage());
            }
        }
        return null;
    }

    public static LiveData<ConfigCommonResponse<Map<String, String>>> updateAppConfig(ConfigCallback<Map<String, String>> callback) {
        initCacheConfig();// 配置业务库, 初始化获取可获取到配置信息
        McLogUtil.d("config updateAppConfig biz");
        AppConfigViewModel appConfigViewModel = checkAppConfig();
        if (appConfigViewModel == null) {
            MutableLiveData<ConfigCommonResponse<Map<String, String>>> liveData = new MutableLiveData<>();
            ConfigCommonResponse<Map<String, String>> responseOld = ConfigCommonResponse.error("viewModel is null");
            liveData.postValue(responseOld);
            if (callback != null) {
                callback.onResponse(responseOld);
            }
            return liveData;
        }
        // Passes the shared static map itself, so the view model works on the same instance
        // getConfig returns.
        return appConfigViewModel.updateAppConfig(cacheMap, callback);
    }

    @Override
    public LiveData<ConfigCommonResponse<Map<String, String>>> updateConfig() {
        return updateAppConfig(null);
    }

    @Override
    public Map<String, String> getConfig() {
        // Reloads from preferences only while the shared map is empty.
        if (cacheMap == null || cacheMap.isEmpty()) {
            initCacheConfig();
        }
        if (cacheMap != null) {
            // Returns the shared map, not a copy.
            return cacheMap;
        } else {
            return new ArrayMap<>(0);
        }
    }

    @Override
    public void updateConfig(ConfigCallback<Map<String, String>> callback) {
        updateAppConfig(callback);
    }
}
