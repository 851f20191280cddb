/*
 * Singleton entry point to the cloud config center. Builder.build stores the network callback and
 * an optional initial custom map on the singleton. The map, string and file managers are created
 * on first use and share one CloudConfigCtrlWrapper built from that callback. A separate
 * ConfigUpdateManager handles update-all and custom update listeners. Most public methods make
 * sure their manager exists and then forward to it, while getTypeValue adds JSON decoding on top
 * of the map manager's string lookup.
 */
package com.platform.usercenter.configcenter;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.platform.usercenter.configcenter.cloudconfig.CloudConfigCtrlWrapper;
import com.platform.usercenter.configcenter.core.ConfigCallback;
import com.platform.usercenter.configcenter.core.ConfigCommonResponse;
import com.platform.usercenter.configcenter.core.IConfigNetworkCallback;
import com.platform.usercenter.configcenter.data.enums.ConfigTypeEnum;
import com.platform.usercenter.configcenter.data.param.ConfigInitParam;
import com.platform.usercenter.configcenter.manager.ConfigFileManager;
import com.platform.usercenter.configcenter.manager.ConfigMapManager;
import com.platform.usercenter.configcenter.manager.ConfigStringManager;
import com.platform.usercenter.configcenter.manager.ConfigUpdateManager;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.log.McLogUtil;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Map;

public class UcConfigManager {

    private static class SingletonHolder {
        private static final UcConfigManager INSTANCE = new UcConfigManager();
    }

    private static String TAG = "UcConfigManager";

    public static UcConfigManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static final class Builder {
        ConfigInitParam configInitParam;
        IConfigNetworkCallback iConfigNetworkCallback;
        Map<String, String> customMap;

        /**
         * 设置网络接口
         */
        public Builder setConfigNetworkCallback(IConfigNetworkCallback iConfigNetworkCallback) {
            this.iConfigNetworkCallback = iConfigNetworkCallback;
            return this;
        }

        /**
         * 设置初始的map值
         */
        public Builder setCustomMap(Map<String, String> customMap) {
            this.customMap = customMap;
            return this;
        }


        /**
         * Initializes McBaseApp only if it has no context yet and one is given, so an earlier
         * initialization is kept. It then stores the callback and pushes it into any existing
         * wrapper, so a later build still reaches managers already created. initParam is replaced
         * on every build, and a ConfigInitParam is created only when a custom map was given.
         */
        public void build(Context context) {
            if (McBaseApp.getContext() == null && context != null) {
                McBaseApp.init(context.getApplicationContext());
            }
            UcConfigManager.getInstance().configNetworkCallback = this.iConfigNetworkCallback;
            UcConfigManager.getInstance().updateCloudConfigCtrlImpl();
            if (this.customMap != null) {
                configInitParam = new ConfigInitParam();
                configInitParam.customMap = this.customMap;
            }
            UcConfigManager.getInstance().initParam = configInitParam;
        }
    }

    /**
     * 处理网络请求的实现  注意，这里没有用set方法
     */
    IConfigNetworkCallback configNetworkCallback;
    public ConfigInitParam initParam;


    CloudConfigCtrlWrapper cloudConfigCtrlWrapper = null;

    /**
     * Creates the wrapper once, with the callback set at that moment; later changes reach it
     * through updateCloudConfigCtrlImpl.
     */
    public CloudConfigCtrlWrapper getCloudConfigCtrlWrapper() {
        if (cloudConfigCtrlWrapper == null) {
            cloudConfigCtrlWrapper = new CloudConfigCtrlWrapper(configNetworkCallback);
        }
        return cloudConfigCtrlWrapper;
    }

    /**
     * 用Map来获取配置的toggle
     */
    ConfigMapManager mapManager = null;

    /**
     * 用String来获取配置的toggle
     */
    ConfigStringManager stringManager = null;

    /**
     * 用于更新文件
     */
    ConfigFileManager fileManager = null;

    /**
     * 用于处理更新toggle的变动
     */
    ConfigUpdateManager updateManager = null;


    /**
     * Each check method creates its manager on first use; the map, string and file managers all
     * receive the same wrapper instance.
     */
    private void checkMapManager() {
        if (mapManager == null) {
            mapManager = new ConfigMapManager(getCloudConfigCtrlWrapper());
        }
    }

    private void checkStringManager() {
        if (stringManager == null) {
            stringManager = new ConfigStringManager(getCloudConfigCtrlWrapper());
        }
    }

    private void checkFileManager() {
        if (fileManager == null) {
            fileManager = new ConfigFileManager(getCloudConfigCtrlWrapper());
        }
    }

    private void checkUpdateManager() {
        if (updateManager == null) {
            updateManager = new ConfigUpdateManager();
        }
    }

    /**
     * 更新所有
     */
    public void updateAllConfig() {
        checkUpdateManager();
        updateManager.updateAllConfig();
    }

    /**
     * CloudConfigCtrlWrapper的属性变化后，需要同步更新下
     */
    void updateCloudConfigCtrlImpl() {
        if (cloudConfigCtrlWrapper != null) {
            cloudConfigCtrlWrapper.configNetworkCallback = this.configNetworkCallback;
        }
    }

    public ConfigCommonResponse<Map<String, String>> getMapConfig() {
        checkMapManager();
        return mapManager.getMapConfig();
    }

    public ConfigCommonResponse<String> getStringConfig(ConfigTypeEnum toggleName) {
        checkStringManager();
        return stringManager.getStringConfig(toggleName);
    }

    public void updateFile(ConfigTypeEnum toggleName, ConfigCallback<File> callback) {
        checkFileManager();
        fileManager.updateFile(toggleName, callback);
    }

    /**
     * Passes a null callback and returns the file manager's LiveData for observing the result.
     */
    public LiveData<ConfigCommonResponse<File>> updateFile(ConfigTypeEnum toggleName) {
        checkFileManager();
        return fileManager.updateFile(toggleName, null);
    }


    public LiveData<ConfigCommonResponse<Map<String, String>>> updateMapConfig() {
        checkMapManager();
        return mapManager.updateMapConfig();
    }

    public void updateMapConfig(ConfigCallback<Map<String, String>> mapConfigCallback) {
        checkMapManager();
        mapManager.updateMapConfig(mapConfigCallback);
    }

    public void updateStringConfig(ConfigTypeEnum configTypeEnum, ConfigCallback<String> mapConfigCallback) {
        checkStringManager();
        stringManager.updateStringConfig(configTypeEnum, mapConfigCallback);
    }

    public LiveData<ConfigCommonResponse<String>> updateStringConfig(ConfigTypeEnum configTypeEnum) {
        checkStringManager();
        return stringManager.updateStringConfig(configTypeEnum);
    }

    /**
     * 添加配置变动监听
     */
    public void addConfigUpdateCallback(ConfigCallback<Map<String, String>> mapConfigCallback) {
        checkMapManager();
        mapManager.addConfigUpdateCallback(mapConfigCallback);
    }

    public void addCustomUpdateCallback(ConfigCallback<Object> updateCallback) {
        checkUpdateManager();
        updateManager.addCustomUpdateCallback(updateCallback);
    }

    public void removeCustomUpdateCallback(ConfigCallback<Object> updateCallback) {
        checkUpdateManager();
        updateManager.removeCustomUpdateCallback(updateCallback);
    }

    /**
     * 获取服务器配置
     */
    public <T> T getValue(String name, T defaultValue, Class<T> clz) {
        checkMapManager();
        return mapManager.getValue(name, defaultValue, clz);
    }

    /**
     * 获取服务器配置
     */
    public <T> T getTypeValue(String name, T defaultValue, Type type) {
        // Reads the raw value as a string with an empty default. When StringUtil.isEmpty reports
        // it empty, defaultValue is returned without parsing. For example, a stored "[1,2]" with a
        // List<Integer> type gives that list.
        String ifShowJson = UcConfigManager.getInstance().getValue(name, "", String.class);
        if (StringUtil.isEmpty(ifShowJson)) {
            return defaultValue;
        }
        try {
            Gson gson = new Gson();
            return gson.fromJson(ifShowJson, type);
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
            return null;
        }
    }

}
