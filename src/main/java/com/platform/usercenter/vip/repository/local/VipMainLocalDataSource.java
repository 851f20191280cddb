/*
 * Local storage for the VIP main screen. It holds the tab list as JSON under one ConfigKvProxy key
 * with a one-shot preload cache, plus the daily refresh stamp for splash configuration and the
 * dynamic UI configuration and version in the McSpHelper store. getDynamicUIConfig reads the
 * stored map or falls back to the built-in one, and saveDynamicUIConfig persists the map and hands
 * it to RapidManager. saveDynamicUIVersion chooses between the bundled asset and the RapidManager
 * copy of description.json, then stores the version resolved from it for the next comparison.
 */
package com.platform.usercenter.vip.repository.local;

import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.ArrayMap;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.heytap.nearx.dynamicui.RapidManager;
import com.platform.usercenter.configcenter.ConfigKvProxy;
import com.platform.usercenter.mcbasic.mvvm.AppExecutors;
import com.platform.usercenter.mctools.McApkInfoHelper;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.os.McRuntimeEnvironment;
import com.platform.usercenter.util.McSpHelper;
import com.platform.usercenter.vip.core.di.scope.Local;
import com.platform.usercenter.vip.data.entity.TabEntity;
import com.platform.usercenter.vip.db.VipDatabase;
import com.platform.usercenter.vip.db.entity.HomeServiceDbEntity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class VipMainLocalDataSource {
    private static final String TAG = "VipMainLocalDataSource";

    private static final String TAB_LIST_KEY = "vip_tab_list";

    private final VipDatabase vipDatabase;

    @Local
    public VipMainLocalDataSource(VipDatabase vipDatabase) {
        this.vipDatabase = vipDatabase;
    }

    /**
     * Filled by preLoadTabList and used once by getTabList, which clears it after use.
     */
    List<TabEntity> mCacheTabList;

    /**
     * Acts only when McRuntimeEnvironment.sIsExp is set, clearing the app config table on the
     * networkIO executor; failures are only logged.
     */
    private void deleteOldDataOfOldTable() {
        if (!McRuntimeEnvironment.sIsExp) {
            return;
        }

        AppExecutors.getInstance().networkIO().execute(() -> {
            try {
                vipDatabase.getAppConfigDao().deleteAll();    // 删除老表中的数据
            } catch (Exception e) {
                McLogUtil.e(e);
            }
        });
    }

    /**
     * Cached tabs are delivered synchronously with setValue. Otherwise the stored JSON is parsed
     * in the read callback and posted, giving null when the data is missing or fails to parse.
     */
    public LiveData<List<TabEntity>> getTabList() {
        final MutableLiveData<List<TabEntity>> liveResponse = new MutableLiveData<>();
        //使用预加载的数据
        if (mCacheTabList != null) {
            liveResponse.setValue(mCacheTabList);
            mCacheTabList = null;
            McLogUtil.i(TAG, "getTabList use cache");
            return liveResponse;
        }

        // 读取数据
        ConfigKvProxy.getInstance().getString(TAB_LIST_KEY, res -> {
            List<TabEntity> list = null;
            try {
                list = new Gson().fromJson(res.data, new TypeToken<List<TabEntity>>() {
                }.getType());
            } catch (Exception e) {
                McLogUtil.e(TAG, e);
            }
            liveResponse.postValue(list);
        });

        return liveResponse;
    }

    /**
     * Overwrites the cache on every call, including with null when the stored JSON is absent or
     * invalid.
     */
    public void preLoadTabList() {
        // 读取数据
        ConfigKvProxy.getInstance().getString(TAB_LIST_KEY, res -> {
            List<TabEntity> list = null;
            try {
                list = new Gson().fromJson(res.data, new TypeToken<List<TabEntity>>() {
                }.getType());
            } catch (Exception e) {
                McLogUtil.e(TAG, e);
            }
            mCacheTabList = list;
        });
    }

    public void saveTabList(List<TabEntity> tabList) {
        ConfigKvProxy.getInstance().setString(TAB_LIST_KEY, new Gson().toJson(tabList));
        // Legacy table cleanup follows each save.
        deleteOldDataOfOldTable();
    }

    /**
     * 是否需要开屏配置动态刷新
     */
    public boolean isNeedToRefreshAppConfig(){
        long timeMillis = McSpHelper.getStore(McBaseApp.getContext())
                .getLong("KEY_SPLASH_REFRESH_STAT", 0L);
        // True when no stamp has been stored (0) or when the stamp falls on a day other than today
        // in the device time zone. updateAppConfigRefreshTime writes the stamp that makes this
        // false for the rest of that day.
        return timeMillis==0L||!DateUtils.isToday(timeMillis);
    }

    /**
     * 更新配置刷新时间
     */
    public void updateAppConfigRefreshTime() {
        McSpHelper.getStore(McBaseApp.getContext()).putLong("KEY_SPLASH_REFRESH_STAT", System.currentTimeMillis());
    }

    /**
     * 获取本地动态化配置
     */
    private Map<String, String> getLocalDynamicUiConfig() {
        // A fresh map on each call, mapping one view key to its bundled layout file.
        Map<String, String> dynamicUIMap = new ArrayMap<>();
        dynamicUIMap.put("vip_home_fragment", "vip_home_fragment.xml");
        return dynamicUIMap;
    }

    /**
     * Stored JSON is used when it parses. Invalid JSON is erased and replaced by the built-in map,
     * and an empty store also gets the built-in map. With refresh set, the chosen map is written
     * back and registered with RapidManager.
     */
    public Map<String, String> getDynamicUIConfig(boolean refresh) {
        String jsonStr = McSpHelper.getStore(McBaseApp.getContext()).getString("KEY_DYNAMIC_UI_CONFIG", "");
        Map<String, String> dynamicUIMap = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                Type type = new TypeToken<ArrayMap<String, String>>() {
                }.getType();
                dynamicUIMap = new Gson().fromJson(jsonStr, type);
            } catch (Exception e) {
                McLogUtil.e(TAG, "cache:  " + jsonStr + "  " + e.getMessage());
                // 清除无效的缓存配置
                McSpHelper.getStore(McBaseApp.getContext()).putString("KEY_DYNAMIC_UI_CONFIG", "");
                // 使用本地的配置
                dynamicUIMap = getLocalDynamicUiConfig();
            }
        }else {
            // 使用本地的配置
            dynamicUIMap = getLocalDynamicUiConfig();
        }

        if (refresh) {
            // 存储配置
            saveDynamicUIConfig(dynamicUIMap);
        }
        return dynamicUIMap;
    }

    /**
     * 设置本地文件
     * @param dynamicUIMap
     */
    private void setDynamicUiDataMap(String dynamicUIMap) {
        Type type = new TypeToken<ArrayMap<String, String>>() {
        }.getType();
        // Parsed into an ArrayMap so that the raw cast for addNativeViewsMap holds.
        Map<String, String> dynamicUiMap = new Gson().fromJson(dynamicUIMap, type);
        RapidManager.getInstance().addNativeViewsMap((ArrayMap) dynamicUiMap);
    }
    /**
     * 存储动态化配置
     * @param dynamicUIMap
     */
    public void saveDynamicUIConfig( Map<String, String> dynamicUIMap) {
        // The map must be non-null; an empty map is neither stored nor registered.
        if(!dynamicUIMap.isEmpty()){
            // 解析配置
            String dynamicUIStr = new Gson().toJson(dynamicUIMap);
            if (!TextUtils.isEmpty(dynamicUIStr)) {
                // 存储配置
                McSpHelper.getStore(McBaseApp.getContext()).putString("KEY_DYNAMIC_UI_CONFIG", dynamicUIStr);
                // 设置配置
                setDynamicUiDataMap(dynamicUIStr);
            }
        }

    }

    /**
     * Runs on networkIO. Force mode applies when the app version has reached the server version
     * and the cached version is still below it. Example: app 82500, server 82450 and cached 0 give
     * force mode, which reads the bundled asset. If that asset holds version 82450, then 82450 is
     * cached, and the next call with server 82450 finds 82450 < 82450 false and reads the
     * RapidManager copy instead.
     */
    public void saveDynamicUIVersion(int versionFromServer) {
        // 在子线程操作
        AppExecutors.getInstance().networkIO().execute(() -> {
            int appVersion = McApkInfoHelper.getVersionCode(McBaseApp.getContext());
            // 缓存版本号
            int dynamicUIVersion = McSpHelper.getStore(McBaseApp.getContext()).getInt("KEY_DYNAMIC_UI_VERSION", 0);
            // 是否强制更新版本
            boolean isForceUpdateVersion = appVersion >= versionFromServer && dynamicUIVersion < versionFromServer ? true : false;
            McLogUtil.i(TAG, "dynamicUIVersion = " + dynamicUIVersion + "  appVersion:  " + appVersion + "  isForceUpdateVersion:  " + isForceUpdateVersion);
            String content;
            if (isForceUpdateVersion) {
                McLogUtil.i(TAG, "ForceUseLocalUIFile");
                //强制使用本地配置文件
                RapidManager.getInstance().setForceUseLocalUIFile(true);
                content = readLocalDynamicVersion();
            } else {
                content = readCouldDynamicVersion();
            }
            int dynamicVersion = executeDynamicUIVersion(content, appVersion);
            McLogUtil.i(TAG, "dynamic version:  " + dynamicVersion);
            McSpHelper.getStore(McBaseApp.getContext()).putInt("KEY_DYNAMIC_UI_VERSION", dynamicVersion);
        });
    }

    /**
     * Reads the bundled description.json line by line, adding a newline after each line. An
     * IOException returns whatever was read before it, possibly an empty string.
     */
    private String readLocalDynamicVersion() {
        InputStream is = null;
        StringBuilder jsonStr = new StringBuilder();
        try {
            is = McBaseApp.getContext().getAssets().open("thunderview/other/description.json");
            if (is != null) {
                InputStreamReader ir = new InputStreamReader(is);
                BufferedReader br = new BufferedReader(ir);
                String temp;
                while ((temp = br.readLine()) != null) {
                    jsonStr.append(temp).append("\n");
                }
            }
        } catch (IOException e) {
            McLogUtil.e(TAG, e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    McLogUtil.e(TAG, e);
                }
            }
        }
        return jsonStr.toString();
    }

    /**
     * Starts from appVersion, so null, empty or unparseable content resolves to the app version.
     */
    private int executeDynamicUIVersion(String dynamicUIStr, int appVersion) {
        // 读取版本
        int dynamicVersion = appVersion;
        try {
            if (dynamicUIStr != null && dynamicUIStr.length() != 0) {
                JSONObject contentObj = new JSONObject(dynamicUIStr);
                // 读取json中的版本号
                dynamicVersion = versionControl(contentObj.optInt("version"), appVersion);
                McLogUtil.i(TAG, "content:  " + dynamicUIStr);
            } else {
                McLogUtil.i(TAG, "read app version:  " + appVersion);
            }
        } catch (Exception e) {
            McLogUtil.e(TAG, e.getMessage());
        }
        return dynamicVersion;
    }

    /**
     * A version below 82400 is replaced by appVersion. A missing version field reads as 0 through
     * optInt, so it also falls back.
     */
    private int versionControl(int orgVersion, int appVersion) {
        if (orgVersion < 82400) {
            return appVersion;
        }
        return orgVersion;
    }

    /**
     * Returns null when RapidManager has no file or an empty one; otherwise it decodes the bytes
     * as UTF-8.
     */
    private String readCouldDynamicVersion() {
        byte[] array = RapidManager.getInstance().getFileArray("other/description.json");
        if (array != null && array.length > 0) {
            String contentStr = new String(array, StandardCharsets.UTF_8);
            return contentStr;
        }
        return null;
    }

    public LiveData<HomeServiceDbEntity> getHomeLocalData() {
        // Hands back the DAO's LiveData directly.
        return vipDatabase.getHomeServiceDao().loadHomeServicesV2();
    }
}
