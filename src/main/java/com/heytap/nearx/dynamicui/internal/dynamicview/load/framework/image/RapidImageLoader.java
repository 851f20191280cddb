/*
 * Routes image loads by URL: empty URLs are dropped, URLs not starting with "http" go to
 * LocalImageLoader with the options' callback, and the rest go to a swappable ImageLoaderProxy,
 * which also clears caches.
 */
package com.heytap.nearx.dynamicui.internal.dynamicview.load.framework.image;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.heytap.nearx.dynamicui.internal.assist.utils.XLog;

public class RapidImageLoader {
    private final String TAG = "RapidImageLoader";

    private ImageLoaderProxy proxy;

    public RapidImageLoader() {
        this.proxy = new NetworkImageLoaderWrapper();
    }

    /**
     * 加载图片
     */
    public void loadImage(ImageLoaderOptions options) {
        String url = options.getUrl();
        XLog.d(TAG, " image load url is " + url);

        // A null or empty URL returns without calling the callback.
        if (!TextUtils.isEmpty(url)) {
            // The check is case-sensitive, and "https" URLs also match.
            if (!url.startsWith("http")) {
                LocalImageLoader.get(url, options.getCallBack());
            } else {
                proxy.loadImage(options);
            }
        }
    }

    public void clearDiskCache() {
        proxy.clearDiskCache();
    }

    public void clearMemoryCache() {
        proxy.clearMemoryCache();
    }

    /**
     * Null is ignored, so proxy stays non-null after construction.
     */
    public void setProxy(ImageLoaderProxy _proxy) {
        if (_proxy != null) {
            this.proxy = _proxy;
        }
    }

    public interface IResultCallback {
        void finish(boolean success, String url, Bitmap bitmap);
    }
}
