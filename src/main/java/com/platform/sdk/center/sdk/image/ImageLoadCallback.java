package com.platform.sdk.center.sdk.image;

import android.graphics.Bitmap;

/**
 * Result of IImageLoad.loadLister; return true when the event is handled.
 */
public interface ImageLoadCallback {
    boolean onLoadFailed();

    boolean onResourceReady(Bitmap resource);
}
