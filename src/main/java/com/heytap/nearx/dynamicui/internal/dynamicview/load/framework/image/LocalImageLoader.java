package com.heytap.nearx.dynamicui.internal.dynamicview.load.framework.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.heytap.nearx.dynamicui.internal.assist.utils.HandlerUtils;
import com.heytap.nearx.dynamicui.internal.assist.utils.RapidThreadPool;
import com.heytap.nearx.dynamicui.internal.dynamicview.load.resource.RapidPool;

/**
 * Loads an image that is no URL: a file of the description pool (delivered or bundled), or an
 * absolute file path. The result is told on the main thread.
 */
public final class LocalImageLoader {
    private LocalImageLoader() {
    }

    public static void get(final String path, final RapidImageLoader.IResultCallback callback) {
        RapidThreadPool.get().forceExecuteIO(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                byte[] data = RapidPool.getInstance().getFile(path);
                if (data != null) {
                    bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                } else if (path.startsWith("/")) {
                    bitmap = BitmapFactory.decodeFile(path);
                }
                final Bitmap result = bitmap;
                if (callback != null) {
                    HandlerUtils.postToUIThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.finish(result != null, path, result);
                        }
                    });
                }
            }
        });
    }
}
