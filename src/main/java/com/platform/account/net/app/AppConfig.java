/*
 * Immutable settings made with Builder: each setter returns the builder for chaining, and build
 * copies the builder's current values into a new AppConfig, so later changes to the builder don't
 * affect configs already built.
 */
package com.platform.account.net.app;

import com.platform.account.net.log.CloudLogLevel;
import com.platform.account.net.log.ILogProvider;

/**
 * Settings of the account network stack: environment, region, logging.
 */
public class AppConfig {
    private final AppEnv mAppEnv;
    private final String mRegion;
    private final CloudLogLevel mLogLevel;
    private final ILogProvider mLogProvider;

    private AppConfig(Builder builder) {
        mAppEnv = builder.mAppEnv;
        mRegion = builder.mRegion;
        mLogLevel = builder.mLogLevel;
        mLogProvider = builder.mLogProvider;
    }

    public AppEnv getAppEnv() {
        return mAppEnv;
    }

    /**
     * Null unless setRegion was called.
     */
    public String getRegion() {
        return mRegion;
    }

    public CloudLogLevel getLogLevel() {
        return mLogLevel;
    }

    /**
     * Null: log to logcat.
     */
    public ILogProvider getLogProvider() {
        return mLogProvider;
    }

    public static class Builder {
        /**
         * Defaults if a setter is never called: release servers, no logging, no region, and logcat
         * as the log target.
         */
        private AppEnv mAppEnv = AppEnv.RELEASE;
        private String mRegion;
        private CloudLogLevel mLogLevel = CloudLogLevel.LEVEL_NONE;
        private ILogProvider mLogProvider;

        public Builder setAppEnv(AppEnv appEnv) {
            mAppEnv = appEnv;
            return this;
        }

        public Builder setRegion(String region) {
            mRegion = region;
            return this;
        }

        public Builder setLogLevel(CloudLogLevel logLevel) {
            mLogLevel = logLevel;
            return this;
        }

        public Builder setLogProvider(ILogProvider logProvider) {
            mLogProvider = logProvider;
            return this;
        }

        /**
         * Can be called again to build more configs from the same builder.
         */
        public AppConfig build() {
            return new AppConfig(this);
        }
    }
}
