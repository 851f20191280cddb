/*
 * A NetworkModule whose Builder re-declares each setter to return McNetworkModule.Builder, so a
 * chain of setters keeps the subtype and ends in a build() that gives a McNetworkModule. Every
 * setter only forwards to the parent, so the OkHttp and Retrofit setup is the parent's, unchanged.
 */
package com.platform.usercenter.mcnetwork;

import com.heytap.okhttp.extension.HeyConfig;
import com.platform.usercenter.mcnetwork.header.UCDefaultBizHeader;

import okhttp3.EventListener;
import okhttp3.Interceptor;

/**
 * The HTTP stack under the name the member network manager uses; see NetworkModule.
 */
public class McNetworkModule extends NetworkModule {

    /**
     * Takes the same Builder state as the parent; NetworkModule keeps the builder itself and does
     * not copy it.
     */
    protected McNetworkModule(Builder builder) {
        super(builder);
    }

    /** Settings of a McNetworkModule. */
    public static class Builder extends NetworkModule.Builder {

        public Builder(String baseUrl) {
            super(baseUrl);
        }

        @Override
        public Builder setIsDebug(boolean isDebug) {
            super.setIsDebug(isDebug);
            return this;
        }

        @Override
        public Builder setBizHeaderManager(UCDefaultBizHeader bizHeader) {
            super.setBizHeaderManager(bizHeader);
            return this;
        }

        @Override
        public Builder setFirstInterceptors(Interceptor... interceptors) {
            super.setFirstInterceptors(interceptors);
            return this;
        }

        @Override
        public Builder setLastInterceptors(Interceptor... interceptors) {
            super.setLastInterceptors(interceptors);
            return this;
        }

        @Override
        public Builder eventListener(EventListener eventListener) {
            super.eventListener(eventListener);
            return this;
        }

        @Override
        public Builder setHttpDnsConfig(HeyConfig.Builder httpDnsConfig) {
            super.setHttpDnsConfig(httpDnsConfig);
            return this;
        }

        /**
         * Without this override the inherited build() would return a plain NetworkModule.
         */
        @Override
        public McNetworkModule build() {
            return new McNetworkModule(this);
        }
    }
}
