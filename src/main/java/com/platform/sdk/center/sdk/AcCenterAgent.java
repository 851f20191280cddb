/*
 * Settings are gathered on a Builder and published by build(), which wraps that builder in a new
 * agent and stores it as the process-wide instance that getInstance returns; each later build()
 * replaces it. The two preload switches are static fields set apart from any instance, so they may
 * be changed before or after build().
 */
package com.platform.sdk.center.sdk;

import android.content.Context;

import com.platform.sdk.center.sdk.image.IImageLoad;
import com.platform.sdk.center.sdk.instant.AcIInstantDispatcher;
import com.platform.sdk.center.sdk.oaps.UCIOapsDispatcher;
import com.platform.sdk.center.sdk.statistics.UCIStatisticsDispatcher;

import okhttp3.Interceptor;

/**
 * Settings of the account center (the account card): the app's code, the loaders and
 * dispatchers it hands in, and the preload switches.
 */
public class AcCenterAgent {
    /**
     * Volatile so that an agent published by build() on one thread is seen by getInstance on other
     * threads.
     */
    private static volatile AcCenterAgent sInstance;
    private static volatile boolean sPreloadResEnable;
    private static volatile boolean sParallelEnable;

    /**
     * The agent reads its settings straight from this builder, so setter calls made on the builder
     * after build() still change what the agent returns.
     */
    private final Builder mBuilder;

    private AcCenterAgent(Builder builder) {
        mBuilder = builder;
    }

    /** The settings, or null before build() ran. */
    public static AcCenterAgent getInstance() {
        return sInstance;
    }

    public static void setPreloadResEnable(boolean enable) {
        sPreloadResEnable = enable;
    }


    public static void setParallelEnable(boolean enable) {
        sParallelEnable = enable;
    }





    /**
     * Null when setImageLoadDispatcher was never called on the builder.
     */
    public IImageLoad getImageLoadDispatcher() {
        return mBuilder.imageLoad;
    }





    /** Collects the settings; build() makes them current. */
    public static class Builder {
        private final Context context;
        private String appCode;
        private String productCode;
        private IImageLoad imageLoad;
        private UCIStatisticsDispatcher statisticsDispatcher;
        private AcIInstantDispatcher instantDispatcher;
        private UCIOapsDispatcher oapsDispatcher;
        private Interceptor httpInterceptor;

        public Builder(Context context) {
            // Keeps the application context when there is one, so the builder does not hold on to
            // an activity; a context whose application context is null is kept as given.
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder setAppCode(String appCode) {
            this.appCode = appCode;
            return this;
        }

        public Builder setProductCode(String productCode) {
            this.productCode = productCode;
            return this;
        }

        public Builder setImageLoadDispatcher(IImageLoad imageLoad) {
            this.imageLoad = imageLoad;
            return this;
        }

        public Builder setStatisticsDispatcher(UCIStatisticsDispatcher dispatcher) {
            this.statisticsDispatcher = dispatcher;
            return this;
        }

        public Builder setInstantDispatcher(AcIInstantDispatcher dispatcher) {
            this.instantDispatcher = dispatcher;
            return this;
        }

        public Builder setOapsDispatcher(UCIOapsDispatcher dispatcher) {
            this.oapsDispatcher = dispatcher;
            return this;
        }

        public Builder setHttpInterceptor(Interceptor interceptor) {
            this.httpInterceptor = interceptor;
            return this;
        }

        public AcCenterAgent build() {
            AcCenterAgent agent = new AcCenterAgent(this);
            // Publishing before returning makes the agent current even if the caller drops the
            // result.
            sInstance = agent;
            return agent;
        }
    }
}
