/*
 * Keeps one product's offline resources in memory and serves them to the web view. A refresh is
 * queued on a single worker thread. It reads the list of urls from the config request, downloads
 * each one through the shared HTTP engine, then swaps the whole set in. intercept, called from any
 * thread, answers a url only when that set holds it. Both paths tell the optional statistic
 * listener what happened.
 */
package com.heytap.webpro.preload.res;

import android.content.Context;
import android.webkit.WebResourceResponse;

import com.heytap.webpro.preload.PreloadJson;
import com.heytap.webpro.preload.api.IPreloadManager;
import com.heytap.webpro.preload.api.WebProPreloadManager;

import org.json.JSONArray;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Offline resources of a product. A refresh GETs baseUrl + RES_PATH?productCode=, which answers
 * {"data": [url]}, fetches each url and keeps the answers in memory; web requests for them are then
 * served from there.
 */
public class PreloadResManager implements IPreloadManager.IPreloadResManager {
    public static final String RES_PATH = "/webpro/preload/res";

    private final String mBaseUrl;
    private final String mProductCode;
    private final IPreloadResStatistic mStatistic;
    private final boolean mEnable;
    /**
     * One thread, so refreshes run one after another in the order they were asked for and never
     * fetch at the same time.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    /**
     * A concurrent map, because intercept reads it from web view threads while the worker replaces
     * it.
     */
    private final Map<String, IPreloadManager.HttpResult> mResources = new ConcurrentHashMap<>();

    private PreloadResManager(Builder builder) {
        mBaseUrl = builder.mBaseUrl;
        mProductCode = builder.mProductCode;
        mStatistic = builder.mStatistic;
        mEnable = builder.mEnable;
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public void refreshPreloadRes() {
        // After setIsEnable(false) no request is made and the map stays empty, so intercept
        // answers null for every url.
        if (!mEnable) {
            return;
        }
        mExecutor.execute(() -> {
            try {
                JSONArray data = PreloadJson.fetchData(mBaseUrl, RES_PATH,
                        Collections.singletonMap("productCode", String.valueOf(mProductCode)));
                // Results are collected apart, so a failure halfway through leaves the earlier set
                // untouched; the old set is cleared only once every url has been fetched.
                Map<String, IPreloadManager.HttpResult> fetched = new HashMap<>();
                for (int i = 0; i < data.length(); i++) {
                    String url = data.getString(i);
                    IPreloadManager.HttpResult result = WebProPreloadManager.getHttpEngine().get(url, null);
                    // Any other status is left out, so a url that answered 404 is not served from
                    // here.
                    if (result.code == 200) {
                        fetched.put(url, result);
                    }
                }
                mResources.clear();
                mResources.putAll(fetched);
                report(true, fetched.size() + " resources");
            } catch (Exception e) {
                // Exceptions from the config request, the JSON or a download all end here; the
                // message is the exception's own, or "null" when it has none.
                report(false, String.valueOf(e.getMessage()));
            }
        });
    }

    private void report(boolean success, String message) {
        if (mStatistic != null) {
            mStatistic.onRefreshResult(mProductCode, success, message);
        }
    }

    @Override
    public WebResourceResponse intercept(String url) {
        // Keys are the exact url strings from the config answer, so a url that differs only in its
        // query or fragment is not served.
        IPreloadManager.HttpResult result = mResources.get(url);
        if (result == null) {
            return null;
        }
        if (mStatistic != null) {
            mStatistic.onResourceHit(mProductCode, url);
        }
        return PreloadJson.toResponse(result);
    }

    public static class Builder {
        private String mBaseUrl;
        private String mProductCode;
        private IPreloadResStatistic mStatistic;
        /**
         * Enabled unless setIsEnable(false) is called.
         */
        private boolean mEnable = true;

        public Builder setBaseUrl(String baseUrl) {
            mBaseUrl = baseUrl;
            return this;
        }

        public Builder setProductCode(String productCode) {
            mProductCode = productCode;
            return this;
        }

        public Builder setPreloadResStatistic(IPreloadResStatistic statistic) {
            mStatistic = statistic;
            return this;
        }

        public Builder setIsEnable(boolean enable) {
            mEnable = enable;
            return this;
        }

        public PreloadResManager build() {
            return new PreloadResManager(this);
        }
    }
}
