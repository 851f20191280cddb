package com.heytap.nearx.dynamicui;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.nearx.dynamicui.internal.assist.data.LocalizeLanguageManager;
import com.heytap.nearx.dynamicui.internal.assist.utils.XLog;
import com.heytap.nearx.dynamicui.internal.dynamicview.load.config.DynamicPluginManager;
import com.heytap.nearx.dynamicui.internal.dynamicview.load.config.RapidDynamicuiInfo;
import com.heytap.nearx.dynamicui.internal.dynamicview.load.config.RapidEnv;
import com.heytap.nearx.dynamicui.internal.dynamicview.load.config.RapidNetXmlAlign;
import com.heytap.nearx.dynamicui.internal.dynamicview.load.framework.image.RapidImageLoader;
import com.heytap.nearx.dynamicui.internal.dynamicview.load.resource.RapidPool;
import com.heytap.nearx.dynamicui.internal.luajava.api.DynamicApiRegister;
import com.heytap.nearx.dynamicui.internal.luajava.api.tool.DynamicFunTool;
import com.heytap.nearx.dynamicui.internal.thirdpart.server.IInitializeCallback;
import com.heytap.nearx.dynamicui.internal.thirdpart.server.RapidUpdate;
import com.heytap.nearx.dynamicui.internal.thirdpart.server.RapidUpdateEngine;
import com.heytap.nearx.dynamicui.internal.thirdpart.server.cloudfile.CloudFileManager;
import com.heytap.nearx.dynamicui.internal.thirdpart.server.cloudfile.RapidCloudFileManager;
import com.heytap.nearx.dynamicui.internal.thirdpart.statistic.DataReportHandler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Entry of the dynamic UI engine: init sets it up from the host's RapidDynamicuiInfo, and the
 * view-name map tells which description file each view name is built from (a name without a
 * file is read from "name.xml").
 */
public final class RapidManager {
    private static final String TAG = "RapidManager";

    private final Map<String, String> mViewFiles = new ConcurrentHashMap<>();
    private final RapidImageLoader mImageLoader = new RapidImageLoader();
    private volatile CloudFileManager mCloudFileManager = new RapidCloudFileManager();
    private volatile RapidDynamicuiInfo mInfo;
    private volatile boolean mForceUseLocalUIFile = false;

    private RapidManager() {
        // the engine's own script helpers
        DynamicApiRegister.getInstance().registerLuaJavaBridgeExecutor("DynamicFunTool", DynamicFunTool.class);
    }

    public static RapidManager getInstance() {
        return Holder.INSTANCE;
    }

    private static final class Holder {
        private static final RapidManager INSTANCE = new RapidManager();
    }

    /**
     * Sets the engine up: application, default views, folders, image loader, statistics, the
     * description pool, tag map and localized strings, and the cloud config that delivers new
     * descriptions. The init callback is told at the end, once.
     */
    public synchronized void init(RapidDynamicuiInfo info) {
        mInfo = info;
        Context context = info.getAppContext();
        RapidEnv.setApplication(context);
        addNativeViewsMap(info.getmViewMap());
        RapidUpdateEngine.getInstance().ensureDirs();
        DynamicPluginManager.getInstance().init();
        mImageLoader.setProxy(info.getNetworkImageLoader());
        try {
            DataReportHandler.getInstance().init(info);
        } catch (RuntimeException e) {
            XLog.e(TAG, "statistic init failed", e);
        }
        RapidPool.getInstance().initialize(context);
        RapidNetXmlAlign.getInstance().updateXmlAlign();
        LocalizeLanguageManager.getInstance().initLanguageMap();
        RapidUpdate.getInstance().setInfo(info);
        if (info.getCloudFileManager() != null) {
            mCloudFileManager = info.getCloudFileManager();
        }
        mCloudFileManager.initManager(info);
        mCloudFileManager.registerFileListener(RapidUpdate.getInstance());
        IInitializeCallback callback = info.getInitCallback();
        info.clearInitCallback();
        if (callback != null) {
            callback.onFinish();
        }
    }

    public RapidDynamicuiInfo getInfo() {
        return mInfo;
    }

    /** Adds view names with their description files; a later file for a name replaces the earlier. */
    public void addNativeViewsMap(Map<String, String> viewMap) {
        if (viewMap == null) {
            return;
        }
        for (Map.Entry<String, String> entry : viewMap.entrySet()) {
            if (entry.getKey() != null && !TextUtils.isEmpty(entry.getValue())) {
                mViewFiles.put(entry.getKey(), entry.getValue());
            }
        }
    }

    /** The description file of a view name. */
    public String getViewFile(String viewName) {
        String file = viewName == null ? null : mViewFiles.get(viewName);
        if (file != null) {
            return file;
        }
        return viewName != null && viewName.indexOf('.') < 0 ? viewName + ".xml" : viewName;
    }

    public CloudFileManager getCloudFileManager() {
        return mCloudFileManager;
    }

    public RapidImageLoader getImageLoader() {
        return mImageLoader;
    }

    /** A description file (path in the delivered files, or file name), or null. */
    public byte[] getFileArray(String path) {
        return RapidPool.getInstance().getFile(path);
    }

    public boolean isForceUseLocalUIFile() {
        return mForceUseLocalUIFile;
    }

    /** With local files forced, only the files bundled in the app are read. */
    public void setForceUseLocalUIFile(boolean force) {
        if (mForceUseLocalUIFile != force) {
            mForceUseLocalUIFile = force;
            RapidPool.getInstance().reload();
        }
    }

    /** Whether the cloud config may use the network. */
    public void setNetRequestEnable(boolean enable) {
        RapidEnv.setNetworkEnable(enable);
    }
}
