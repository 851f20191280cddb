/*
 * Holds the app-wide preload setup, built through its Builder, which stores the result as the
 * shared instance. intercept asks each parallel manager in array order, then the resource manager,
 * and returns the first non-null response. onPageStart is passed on to every parallel manager. The
 * static getHttpEngine gives the other preload code the current instance's engine.
 */
package com.heytap.webpro.preload.api;

import android.webkit.WebResourceResponse;

/**
 * The app's preload setup: one resource manager and the parallel managers of its businesses. The
 * web view clients ask it for every request and tell it of every page start.
 */
public final class WebProPreloadManager implements IPreloadManager {
    /**
     * volatile, so a thread calling getInstance or getHttpEngine sees a manager that another
     * thread built fully.
     */
    private static volatile WebProPreloadManager sInstance;

    private final IPreloadResManager mResManager;
    private final IParallelManager[] mParallelManagers;
    private final IHttpEngine mHttpEngine;

    private WebProPreloadManager(Builder builder) {
        mResManager = builder.mResManager;
        // A missing array becomes empty, so the loops in intercept and onPageStart need no null
        // check.
        mParallelManagers = builder.mParallelManagers == null ? new IParallelManager[0] : builder.mParallelManagers;
        mHttpEngine = builder.mHttpEngine;
    }

    /**
     * Null until a Builder was built.
     */
    public static WebProPreloadManager getInstance() {
        return sInstance;
    }

    /**
     * The engine the managers fetch with; null before build.
     */
    public static IHttpEngine getHttpEngine() {
        // Read once into a local so that a build on another thread cannot swap the instance
        // between the null check and the field read.
        WebProPreloadManager manager = sInstance;
        return manager == null ? null : manager.mHttpEngine;
    }

    @Override
    public WebResourceResponse intercept(String url) {
        // Parallel answers come before offline resources, so a url that both have is served from
        // the parallel request.
        for (IParallelManager manager : mParallelManagers) {
            WebResourceResponse response = manager.intercept(url);
            if (response != null) {
                return response;
            }
        }
        return mResManager == null ? null : mResManager.intercept(url);
    }

    public void onPageStart(String pageUrl) {
        for (IParallelManager manager : mParallelManagers) {
            manager.onPageStart(pageUrl);
        }
    }

    public static class Builder {
        private IPreloadResManager mResManager;
        private IParallelManager[] mParallelManagers;
        private IHttpEngine mHttpEngine;

        public Builder setPreloadResManager(IPreloadResManager manager) {
            mResManager = manager;
            return this;
        }

        public Builder setParallelManagers(IParallelManager[] managers) {
            mParallelManagers = managers;
            return this;
        }

        public Builder setHttpEngine(IHttpEngine engine) {
            mHttpEngine = engine;
            return this;
        }

        public WebProPreloadManager build() {
            WebProPreloadManager manager = new WebProPreloadManager(this);
            // Each build replaces the shared instance; from then on getHttpEngine returns the new
            // engine.
            sInstance = manager;
            return manager;
        }
    }
}
