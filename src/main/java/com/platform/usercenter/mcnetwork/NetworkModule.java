/*
 * Builds the OkHttp client and the Retrofit for one base url from settings gathered in Builder.
 * providesOkHttpBuilder makes a fresh OkHttp builder on each call, while provideNormalRetrofit
 * builds one Retrofit on first use and returns that same one afterwards. The module reads the
 * Builder it was given at call time rather than a snapshot of it. McBaseApp.init has to run before
 * a client is built, because the header interceptor and HTTP-DNS are only added when an
 * application context is present.
 */
package com.platform.usercenter.mcnetwork;

import com.heytap.okhttp.extension.HeyConfig;
import com.heytap.okhttp.extension.HeyConfigExt;
import com.platform.usercenter.mcnetwork.adapter.LiveDataCallAdapterFactory;
import com.platform.usercenter.mcnetwork.header.UCDefaultBizHeader;
import com.platform.usercenter.mcnetwork.interceptor.HeaderInterceptor;
import com.platform.usercenter.mcnetwork.provider.INetConfigProvider;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's HTTP stack for one base url: an OkHttp client with the given first interceptors, the
 * app headers and (in debug) a log line per request, and a retrofit on it with Gson and LiveData/RxJava calls.
 */
public class NetworkModule {
    private static final String TAG = "NetworkModule";
    private static final long TIMEOUT_SECONDS = 30L;

    private final Builder mBuilder;
    private Retrofit mRetrofit;

    protected NetworkModule(Builder builder) {
        mBuilder = builder;
    }

    /** A new OkHttp builder with this module's interceptors and settings. */
    public OkHttpClient.Builder providesOkHttpBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        // Application interceptors run in the order they are added, so requests pass the first
        // interceptors, then the header interceptor, then the debug log, then the last
        // interceptors, and responses come back in reverse order; null entries in either list are
        // skipped here rather than when they were added.
        for (Interceptor interceptor : mBuilder.firstInterceptors) {
            if (interceptor != null) {
                builder.addInterceptor(interceptor);
            }
        }
        // With no biz header or no application context yet, requests go out without the app
        // headers and no error is raised.
        if (mBuilder.bizHeader != null && McBaseApp.getContext() != null) {
            builder.addInterceptor(new HeaderInterceptor(McBaseApp.getContext(), mBuilder.bizHeader));
        }
        if (mBuilder.isDebug) {
            // The log line shows the request as this interceptor receives it, already carrying the
            // app headers but before any last interceptor changes it, and the code of the response
            // those later interceptors return.
            builder.addInterceptor(chain -> {
                okhttp3.Response response = chain.proceed(chain.request());
                McLogUtil.d(TAG, chain.request().method() + " " + chain.request().url() + " -> " + response.code());
                return response;
            });
        }
        for (Interceptor interceptor : mBuilder.lastInterceptors) {
            if (interceptor != null) {
                builder.addInterceptor(interceptor);
            }
        }
        if (mBuilder.eventListener != null) {
            builder.eventListener(mBuilder.eventListener);
        }
        // HeyConfig.Builder needs a context to build, so HTTP-DNS is left off when none is set;
        // the same event listener is also handed to HeyConfigExt.config.
        if (mBuilder.httpDnsConfig != null && McBaseApp.getContext() != null) {
            HeyConfigExt.config(builder, mBuilder.httpDnsConfig.build(McBaseApp.getContext()), mBuilder.eventListener);
        }
        return builder;
    }

    /**
     * Synchronized so that concurrent first calls build a single Retrofit; the cached one keeps
     * the client made at that time, so Builder changes made later reach only new
     * providesOkHttpBuilder results.
     */
    public synchronized Retrofit provideNormalRetrofit() {
        if (mRetrofit == null) {
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(mBuilder.baseUrl)
                    .client(providesOkHttpBuilder().build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return mRetrofit;
    }

    /** Settings of a NetworkModule. */
    public static class Builder {
        private static final String NET_CONFIG_PATH = "/debug/networkConfigModule";

        final String baseUrl;
        boolean isDebug;
        UCDefaultBizHeader bizHeader;
        /**
         * Both lists only grow: each set call appends, so calling setFirstInterceptors twice keeps
         * the interceptors of both calls.
         */
        final List<Interceptor> firstInterceptors = new ArrayList<>();
        final List<Interceptor> lastInterceptors = new ArrayList<>();
        EventListener eventListener;
        HeyConfig.Builder httpDnsConfig;

        public Builder(String baseUrl) {
            this.baseUrl = baseUrl;
        }

        /**
         * The network settings module of a debug build, when the app has one; else null.
         */
        public static WeakReference<INetConfigProvider> getNetConfigProvider() {
            // Any navigation result that is not an INetConfigProvider, null included, gives null
            // rather than a reference.
            Object provider = router.RouterCenter.getInstance().build(NET_CONFIG_PATH).navigation();
            return provider instanceof INetConfigProvider
                    ? new WeakReference<>((INetConfigProvider) provider) : null;
        }

        public Builder setIsDebug(boolean isDebug) {
            this.isDebug = isDebug;
            return this;
        }

        public Builder setBizHeaderManager(UCDefaultBizHeader bizHeader) {
            this.bizHeader = bizHeader;
            return this;
        }

        /** Interceptors that run before the others, in the given order. */
        public Builder setFirstInterceptors(Interceptor... interceptors) {
            if (interceptors != null) {
                firstInterceptors.addAll(Arrays.asList(interceptors));
            }
            return this;
        }

        /** Interceptors that run after the others (next to the network), in the given order. */
        public Builder setLastInterceptors(Interceptor... interceptors) {
            if (interceptors != null) {
                lastInterceptors.addAll(Arrays.asList(interceptors));
            }
            return this;
        }

        public Builder eventListener(EventListener eventListener) {
            this.eventListener = eventListener;
            return this;
        }

        /** The HTTP-DNS settings: host strategies, failed-address switching and retries (HeyConfigExt). */
        public Builder setHttpDnsConfig(HeyConfig.Builder httpDnsConfig) {
            this.httpDnsConfig = httpDnsConfig;
            return this;
        }

        public NetworkModule build() {
            return new NetworkModule(this);
        }
    }
}
