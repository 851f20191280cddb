/*
 * Starts a page's configured requests as soon as the page begins loading, and serves their results
 * when the page asks for the same url. refreshParallelConfig fetches the page-to-requests table on
 * a background thread and swaps it in whole. onPageStart looks up the page, fills each request's
 * placeholders and submits it, keeping its Future under the filled url. intercept takes that
 * Future out and waits for it. The enable flag gates the config fetch and the page lookup, but not
 * intercept of requests that have already started.
 */
package com.heytap.webpro.preload.parallel;

import android.content.Context;
import android.webkit.WebResourceResponse;

import com.heytap.basic.utils.log.Logger;
import com.heytap.webpro.preload.PreloadJson;
import com.heytap.webpro.preload.api.IParallelStatistic;
import com.heytap.webpro.preload.api.IPreloadManager;
import com.heytap.webpro.preload.api.WebProPreloadManager;
import com.heytap.webpro.preload.parallel.param.IParamsProvider;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Parallel requests of one business. The config, GET baseUrl + CONFIG_PATH with the provider's
 * params, their "sign" and "businessCode", answers {"data": [{"pageUrl", "requests": [url]}]};
 * "${NAME}" in a request url is replaced by the provider's value for NAME. When a configured page
 * starts, its requests run at once and the page's own request for the same url gets that answer.
 */
public class PreloadParallelManager implements IPreloadManager.IParallelManager {
    private static final String TAG = "PreloadParallelManager";
    public static final String CONFIG_PATH = "/webpro/parallel/config";
    /**
     * The longest time intercept waits for a running request before leaving the url to the web
     * view.
     */
    private static final long WAIT_SECONDS = 10;

    private final String mBusinessCode;
    private final String mBaseUrl;
    private final IParallelStatistic mStatistic;
    private final IParamsProvider mParamsProvider;
    private volatile boolean mEnable;
    /**
     * Runs both the config fetch and the parallel requests. A cached pool starts threads as
     * needed, so all requests of one page run at once.
     */
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();
    /**
     * Replaced whole and never changed in place, so onPageStart always reads a complete table;
     * volatile makes a new table visible to other threads.
     */
    private volatile Map<String, List<String>> mConfig = new HashMap<>();
    /**
     * Running requests keyed by filled url. intercept removes the entry, so each started request
     * serves at most one page request.
     */
    private final Map<String, Future<IPreloadManager.HttpResult>> mRunning = new ConcurrentHashMap<>();

    private PreloadParallelManager(Builder builder) {
        mBusinessCode = builder.mBusinessCode;
        mBaseUrl = builder.mBaseUrl;
        mStatistic = builder.mStatistic;
        mParamsProvider = builder.mParamsProvider;
        mEnable = builder.mEnable;
    }

    /**
     * The config is fetched by refreshParallelConfig, once WebProPreloadManager has its engine.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    @Override
    public void refreshParallelConfig() {
        // When disabled, no fetch starts and the previous table is kept.
        if (!mEnable) {
            return;
        }
        mExecutor.execute(() -> {
            try {
                Map<String, String> query = new HashMap<>();
                if (mParamsProvider != null) {
                    query.putAll(mParamsProvider.getParams());
                    // The sign goes in after the params, so a param named "sign" is overwritten;
                    // businessCode, added last, overrides both.
                    query.put("sign", mParamsProvider.getSign(mParamsProvider.getParams()));
                }
                query.put("businessCode", String.valueOf(mBusinessCode));
                JSONArray data = PreloadJson.fetchData(mBaseUrl, CONFIG_PATH, query);
                Map<String, List<String>> config = new HashMap<>();
                for (int i = 0; i < data.length(); i++) {
                    // getJSONObject and getString throw on a bad entry or a missing "pageUrl",
                    // which drops the whole fetch and keeps the old table. A page without
                    // "requests" gets an empty list.
                    JSONObject page = data.getJSONObject(i);
                    JSONArray requests = page.optJSONArray("requests");
                    List<String> urls = new ArrayList<>();
                    for (int j = 0; requests != null && j < requests.length(); j++) {
                        urls.add(requests.getString(j));
                    }
                    config.put(stripQuery(page.getString("pageUrl")), urls);
                }
                mConfig = config;
            } catch (Exception e) {
                Logger.e(TAG, mBusinessCode + " config failed: " + e);
            }
        });
    }

    @Override
    public void onPageStart(String pageUrl) {
        // A page with no entry, or a disabled manager, starts nothing.
        List<String> requests = mEnable ? mConfig.get(stripQuery(pageUrl)) : null;
        if (requests == null) {
            return;
        }
        IPreloadManager.IHttpEngine engine = WebProPreloadManager.getHttpEngine();
        for (String request : requests) {
            String url = fill(request);
            // Without an engine, no request starts and intercept finds nothing for these urls.
            if (engine != null) {
                // If the same filled url is still running, for example from an earlier start of
                // the page, the new request takes its place and the old one is cancelled, so
                // intercept gets the latest.
                Future<IPreloadManager.HttpResult> old = mRunning.put(url, mExecutor.submit(() -> engine.get(url, null)));
                if (old != null) {
                    old.cancel(true);
                }
            }
        }
    }

    @Override
    public WebResourceResponse intercept(String url) {
        // Matching is on the exact url string, query included, unlike the page lookup.
        Future<IPreloadManager.HttpResult> running = mRunning.remove(url);
        if (running == null) {
            return null;
        }
        try {
            // Blocks the web view's request thread for up to WAIT_SECONDS. A timeout, cancellation
            // or engine exception goes to the catch and returns null, and the web view then loads
            // the url itself.
            WebResourceResponse response = PreloadJson.toResponse(running.get(WAIT_SECONDS, TimeUnit.SECONDS));
            if (mStatistic != null) {
                mStatistic.parallelInterceptSuccess(mBusinessCode, url);
            }
            return response;
        } catch (Exception e) {
            if (mStatistic != null) {
                mStatistic.parallelInterceptorFailed(mBusinessCode, url);
            }
            return null;
        }
    }

    private String fill(String url) {
        if (mParamsProvider == null) {
            return url;
        }
        String result = url;
        int start;
        while ((start = result.indexOf("${")) >= 0) {
            int end = result.indexOf('}', start);
            if (end < 0) {
                break;
            }
            String value = mParamsProvider.getParamValue(result.substring(start + 2, end));
            result = result.substring(0, start) + (value == null ? "" : value) + result.substring(end + 1);
        }
        return result;
    }

    private static String stripQuery(String url) {
        int query = url.indexOf('?');
        int hash = url.indexOf('#');
        // Cuts at whichever of "?" and "#" comes first, so "p#a?b" and "p?a#b" both give "p"; a
        // url with neither is kept whole.
        int end = query < 0 ? hash : (hash < 0 ? query : Math.min(query, hash));
        return end < 0 ? url : url.substring(0, end);
    }

    public static class Builder {
        private String mBusinessCode;
        private String mBaseUrl;
        private IParallelStatistic mStatistic;
        private IParamsProvider mParamsProvider;
        /**
         * A manager is enabled unless the builder turns it off.
         */
        private boolean mEnable = true;

        public Builder setBusinessCode(String businessCode) {
            mBusinessCode = businessCode;
            return this;
        }

        public Builder setBaseUrl(String baseUrl) {
            mBaseUrl = baseUrl;
            return this;
        }

        public Builder setParallelStatistic(IParallelStatistic statistic) {
            mStatistic = statistic;
            return this;
        }

        public Builder setParamsProvider(IParamsProvider paramsProvider) {
            mParamsProvider = paramsProvider;
            return this;
        }

        public Builder setIsEnable(boolean enable) {
            mEnable = enable;
            return this;
        }

        public PreloadParallelManager build() {
            return new PreloadParallelManager(this);
        }
    }
}
