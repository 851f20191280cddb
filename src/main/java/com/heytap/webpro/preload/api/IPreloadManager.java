package com.heytap.webpro.preload.api;

import android.content.Context;
import android.webkit.WebResourceResponse;

import java.io.IOException;
import java.util.Map;

/**
 * Serves web requests from what was loaded ahead of the page; null when it has nothing for the url.
 */
public interface IPreloadManager {
    WebResourceResponse intercept(String url);

    /**
     * Offline resources of a product, fetched ahead of time.
     */
    interface IPreloadResManager extends IPreloadManager {
        void init(Context context);

        void refreshPreloadRes();
    }

    /**
     * Requests that are started together with a page instead of after it.
     */
    interface IParallelManager extends IPreloadManager {
        void init(Context context);

        void refreshParallelConfig();

        void setEnable(boolean enable);

        /**
         * Starts the requests configured for the page that begins loading.
         */
        void onPageStart(String pageUrl);
    }

    /**
     * How preload requests reach the network.
     */
    interface IHttpEngine {
        HttpResult get(String url, Map<String, String> headers) throws IOException;
    }

    /**
     * A fetched response.
     */
    final class HttpResult {
        public final int code;
        public final String mimeType;
        public final byte[] body;

        public HttpResult(int code, String mimeType, byte[] body) {
            this.code = code;
            this.mimeType = mimeType;
            this.body = body;
        }
    }
}
