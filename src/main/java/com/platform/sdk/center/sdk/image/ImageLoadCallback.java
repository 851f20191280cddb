package com.platform.sdk.center.sdk.image;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.GlideException;

/**
 * Result of IImageLoad.loadLister; return true when the event is handled.
 */
public interface ImageLoadCallback {
    boolean onLoadFailed(GlideException e);

    boolean onResourceReady(Bitmap resource);
}
