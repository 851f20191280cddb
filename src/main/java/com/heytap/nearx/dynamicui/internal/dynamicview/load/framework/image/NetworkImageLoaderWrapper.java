/*
 * Loads network images when the host gives no loader of its own. loadImage answers from an
 * in-memory LRU cache keyed by URL when it can; otherwise it downloads and decodes on the IO pool
 * and caches the bitmap. Both paths end in deliver, which posts the callback to the UI thread, so
 * results always arrive there. clearMemoryCache empties the cache, and clearDiskCache does
 * nothing, since nothing is kept on disk.
 */
package com.heytap.nearx.dynamicui.internal.dynamicview.load.framework.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.heytap.nearx.dynamicui.internal.assist.utils.HandlerUtils;
import com.heytap.nearx.dynamicui.internal.assist.utils.RapidThreadPool;
import com.heytap.nearx.dynamicui.internal.assist.utils.XLog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The loader used until the host hands in its own: downloads the image with HttpURLConnection,
 * keeps recent bitmaps in memory, and tells the result on the main thread.
 */
public class NetworkImageLoaderWrapper implements ImageLoaderProxy {
    private static final String TAG = "NetworkImageLoader";
    /**
     * sizeOf counts bytes, so the budget is 8 * 1024 * 1024 = 8,388,608 bytes: two 1000x1000
     * ARGB_8888 bitmaps of 4,000,000 bytes each fit, and a third evicts the least recently used.
     */
    private final LruCache<String, Bitmap> mCache = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    @Override
    public void loadImage(final ImageLoaderOptions options) {
        final String url = options.getUrl();
        // A cache hit also goes through deliver, so the callback is posted to the UI thread rather
        // than called inline.
        Bitmap cached = mCache.get(url);
        if (cached != null) {
            deliver(options, true, cached);
            return;
        }
        RapidThreadPool.get().forceExecuteIO(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    // Ten-second limits on connecting and on each read, so a stalled server ends
                    // in a failure callback instead of hanging.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    try (InputStream in = connection.getInputStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                } catch (Exception e) {
                    XLog.e(TAG, "load " + url + " error", e);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                // Errors and failed decodes, where decodeStream returns null, are not cached, so
                // the next request for the URL tries again.
                if (bitmap != null) {
                    mCache.put(url, bitmap);
                }
                deliver(options, bitmap != null, bitmap);
            }
        });
    }

    private static void deliver(final ImageLoaderOptions options, final boolean success, final Bitmap bitmap) {
        if (options.getCallBack() == null) {
            return;
        }
        HandlerUtils.postToUIThread(new Runnable() {
            @Override
            public void run() {
                options.getCallBack().finish(success, options.getUrl(), bitmap);
            }
        });
    }

    @Override
    public void clearDiskCache() {
    }

    @Override
    public void clearMemoryCache() {
        mCache.evictAll();
    }
}
