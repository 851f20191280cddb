package com.platform.usercenter.support.glide;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.GlideException;

/**
 * Result of GlideManager.loadLister; return true when the event is handled.
 */
public interface GlideCallback {
    boolean onResourceReady(Bitmap resource);

    boolean onLoadFailed(@Nullable GlideException e);
}
