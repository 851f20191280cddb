/*
 * Carries the dynamic UI engine's start-up configuration as an immutable snapshot built through
 * the nested Builder. The Builder starts from defaults and its setters overwrite single fields.
 * build() copies them into a new instance and then rejects a missing product id, module id or
 * application Context. Constructing the instance also pushes the test flag and log level into
 * RapidEnv's static switches. Only initCallback stays mutable, so it can be dropped with
 * clearInitCallback after use.
 */
package com.heytap.nearx.dynamicui.internal.dynamicview.load.config;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.nearx.dynamicui.internal.dynamicview.load.framework.image.ImageLoaderProxy;
import com.heytap.nearx.dynamicui.internal.thirdpart.server.IInitializeCallback;
import com.heytap.nearx.dynamicui.internal.thirdpart.server.IUpdateFileCallback;
import com.heytap.nearx.dynamicui.internal.thirdpart.server.cloudfile.CloudFileManager;
import com.heytap.nearx.dynamicui.internal.thirdpart.server.cloudfile.RapidCloudFileManager;
import com.heytap.nearx.dynamicui.internal.thirdpart.statistic.DynamicUIStatisticHandler;

import java.util.Map;

public final class RapidDynamicuiInfo {

    private final Context appContext;


    private final RapidAreaCode areaCode;

    private final String buildNum;

    private final String channelId;

    private final CloudFileManager cloudFileManager;

    private final boolean enableTrack;

    private final String deviceId;

    private final LogLevel logLevel;

    private final boolean isTest;

    private final String mRegion;

    private final Map<String, String> mViewMap;

    private final String mProductId;

    private final String grayId;

    private final String moudleId;

    private final ImageLoaderProxy networkImageLoader;

    private final DynamicUIStatisticHandler handler;

    private final int sampleRatio;

    private final IUpdateFileCallback updateFileCallback;

    /**
     * Not final, unlike the other fields, so clearInitCallback can release it; getInitCallback
     * returns null afterwards.
     */
    private IInitializeCallback initCallback;


    /**
     * Copies each Builder field by reference and keeps no link to the Builder, so later setter
     * calls do not change an instance that is already built.
     */
    private RapidDynamicuiInfo(Builder builder) {
        this.mRegion = builder.mRegion;
        this.mViewMap = builder.mViewMap;
        this.mProductId = builder.mProductId;
        this.moudleId = builder.mMoudleId;
        this.areaCode = builder.areaCode;
        this.isTest = builder.isTest;
        this.enableTrack = builder.enableTrack;
        this.appContext = builder.appContext;
        this.buildNum = builder.buildNum;
        this.channelId = builder.channelId;
        this.deviceId = builder.mDeviceId;
        this.logLevel = builder.logLevel;
        this.grayId = builder.grayId;
        this.handler = builder.handler;
        this.sampleRatio = builder.sampleRatio;
        this.cloudFileManager = builder.cloudFileManager;

        // These global switches are set here, before build() validates, so they change RapidEnv
        // even when build() then throws.
        RapidEnv.setDebug(isTest);
        this.networkImageLoader = builder.networkImageLoader;

        // Only LEVEL_VERBOSE turns logging on; LEVEL_NONE and a null level both leave it off.
        RapidEnv.setLogEnable(logLevel == LogLevel.LEVEL_VERBOSE);

        updateFileCallback = builder.updateFileCallback;
        initCallback = builder.initCallback;
    }

    public void clearInitCallback() {
        initCallback = null;
    }

    public Context getAppContext() {
        return appContext;
    }

    public RapidAreaCode getAreaCode() {
        return areaCode;
    }

    public String getBuildNum() {
        return buildNum;
    }

    public String getChannelId() {
        return channelId;
    }

    public CloudFileManager getCloudFileManager() {
        return cloudFileManager;
    }

    public String getDeviceId() {
        // The Builder sets no default device id, so an unset value is returned as an empty string.
        return deviceId == null ? "" : deviceId;
    }

    public String getGrayId() {
        return grayId;
    }

    public DynamicUIStatisticHandler getHandler() {
        return handler;
    }

    public IInitializeCallback getInitCallback() {
        return initCallback;
    }

    public boolean getLogControl() {
        // True for any level other than LEVEL_NONE, including null, so among the two enum values
        // it is true only for LEVEL_VERBOSE.
        return logLevel != LogLevel.LEVEL_NONE;
    }


    public LogLevel getLogLevel() {
        return logLevel;
    }

    public String getModuleId() {
        return moudleId;
    }


    public ImageLoaderProxy getNetworkImageLoader() {
        return networkImageLoader;
    }

    public int getSampleRatio() {
        return sampleRatio;
    }


    public IUpdateFileCallback getUpdateFileCallback() {
        return updateFileCallback;
    }

    public String getmProductId() {
        return mProductId;
    }

    public String getmRegion() {
        return mRegion;
    }

    public Map<String, String> getmViewMap() {
        return mViewMap;
    }

    public boolean isEnableTrack() {
        return enableTrack;
    }

    public boolean isTest() {
        return isTest;
    }


    /**
     * Each setter overwrites one field and returns this, so calls chain and the last call for a
     * field wins.
     */
    public static final class Builder {

        private Context appContext;


        private RapidAreaCode areaCode;

        private String buildNum;

        private String channelId;

        private CloudFileManager cloudFileManager;

        private boolean enableTrack;

        private String mDeviceId;

        private LogLevel logLevel;

        private boolean isTest;

        private String mRegion;


        private Map<String, String> mViewMap;

        private String mProductId;

        private String grayId;

        private String mMoudleId;

        private ImageLoaderProxy networkImageLoader;

        private DynamicUIStatisticHandler handler;

        private int sampleRatio;

        private IUpdateFileCallback updateFileCallback;

        private IInitializeCallback initCallback;

        /**
         * Defaults: productId is null and moduleId is empty, so both must be set or build()
         * throws. channelId and buildNum hold the four-letter text "null", not a null reference.
         * Logging is off, the area code is CN, tracking is on and the sample ratio is 1.
         */
        public Builder() {
            mRegion = "";
            mProductId = null;
            mMoudleId = "";

            areaCode = RapidAreaCode.CN;
            isTest = false;
            enableTrack = true;
            channelId = "null";
            buildNum = "null";
            logLevel = LogLevel.LEVEL_NONE;
            grayId = "";
            handler = null;
            sampleRatio = 1;
            // A fresh RapidCloudFileManager is created for each Builder and is replaced if
            // cloudFileManager(...) is called.
            cloudFileManager = new RapidCloudFileManager();
        }

        /**
         * Checks run in the order productId, moduleId, Context, so the first one that fails
         * decides the message; TextUtils.isEmpty treats null and "" alike.
         */
        public RapidDynamicuiInfo build() {
            RapidDynamicuiInfo defaultConfig = new RapidDynamicuiInfo(this);
            if (TextUtils.isEmpty(defaultConfig.getmProductId())) {
                throw new IllegalStateException("DynamicUI: productID is not initialization");
            }
            if (TextUtils.isEmpty(defaultConfig.getModuleId())) {
                throw new IllegalStateException("DynamicUI: moduleId is not initialization");
            }
            if (defaultConfig.getAppContext() == null) {
                throw new IllegalStateException("DynamicUI: AppContext is not initialization");
            }
            return defaultConfig;
        }

        /**
         * Stores the integer as decimal text, so 42 becomes "42"; the String overload may store
         * null.
         */
        public Builder deviceId(int deviceId) {
            this.mDeviceId = String.valueOf(deviceId);
            return this;
        }

        /**
         * Uses the same conversion as deviceId(int), so any int passes the emptiness check in
         * build().
         */
        public Builder productId(int productID) {
            this.mProductId = String.valueOf(productID);
            return this;
        }

        public Builder deviceId(String deviceId) {
            this.mDeviceId = deviceId;
            return this;
        }

        public Builder productId(String productID) {
            this.mProductId = productID;
            return this;
        }

        /**
         * Keeps only the application Context, so an Activity passed in is not held; a null
         * argument throws NullPointerException here.
         */
        public Builder ApplicationContext(Context context) {
            this.appContext = context.getApplicationContext();
            return this;
        }

        public Builder DynamicUIStatisticHandler(DynamicUIStatisticHandler handler) {
            this.handler = handler;
            return this;
        }

        public Builder buildeNum(String buildNum) {
            this.buildNum = buildNum;
            return this;
        }

        public Builder channelId(String channelID) {
            this.channelId = channelID;
            return this;
        }

        public Builder cloudFileManager(CloudFileManager cloudFileManager) {
            this.cloudFileManager = cloudFileManager;
            return this;
        }

        /**
         * The map is stored by reference, so later changes the caller makes to it are visible
         * through getmViewMap.
         */
        public Builder defaultViewMap(Map<String, String> viewMap) {
            this.mViewMap = viewMap;
            return this;
        }

        public Builder enableTrack(boolean isTrack) {
            this.enableTrack = isTrack;
            return this;
        }

        public Builder engineRoomRegion(RapidAreaCode code) {
            this.areaCode = code;
            return this;
        }

        public Builder grayId(String grayID) {
            this.grayId = grayID;
            return this;
        }

        public Builder logLevel(LogLevel logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Builder moudleId(String moudleID) {
            this.mMoudleId = moudleID;
            return this;
        }

        public Builder networkImageLoader(ImageLoaderProxy proxy) {
            this.networkImageLoader = proxy;
            return this;
        }


        public Builder region(String region) {
            this.mRegion = region;
            return this;
        }

        /**
         * Stored unchecked; zero or negative values pass through as given.
         */
        public Builder sampleRatio(int ratio) {
            this.sampleRatio = ratio;
            return this;
        }


        public Builder setInitCallback(IInitializeCallback initCallback) {
            this.initCallback = initCallback;
            return this;
        }

        public Builder setUpdateFileCallback(IUpdateFileCallback updateFileCallback) {
            this.updateFileCallback = updateFileCallback;
            return this;
        }

        /**
         * Also becomes RapidEnv.DEBUG_MODE once the instance is constructed.
         */
        public Builder testEnvironment(boolean enable) {
            this.isTest = enable;
            return this;
        }

    }


    public enum LogLevel {
        LEVEL_VERBOSE,
        LEVEL_NONE
    }

    /**
     * 动态加载的区域码，区分全球节点信息
     */
    public enum RapidAreaCode {
        CN,EU,SA,SEA
    }
}
