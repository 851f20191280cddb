/*
 * Loads any Glide-accepted source into an ImageView for the image viewer and reports the load's
 * start, success and failure to the viewer's callback. The flag and sizes set by the constructors
 * decide whether Glide's decode size is capped: with the flag set and both sizes zero the cap is
 * three times the screen, with the flag set and a size given that size is used, otherwise Glide's
 * default sizing applies.
 */
package com.heytap.store.platform.imagepicker.gallerypager;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.heytap.store.base.core.util.DisplayUtil;

import indi.liyi.viewer.ImageLoader;

public class PhotoLoader extends ImageLoader {
    /**
     * When false the override sizes are ignored entirely.
     */
    private boolean isOverride = false;

    private int overrideWidth = 0;

    private int overrideHeight = 0;

    public PhotoLoader() {
    }

    public PhotoLoader(boolean isOverride) {
        this.isOverride = isOverride;
    }

    public PhotoLoader(boolean isOverride, int overrideWidth, int overrideHeight) {
        this.isOverride = isOverride;
        this.overrideWidth = overrideWidth;
        this.overrideHeight = overrideHeight;
    }

    @Override
    public void displayImage(Object data, ImageView imageView, final Callback callback) {
        RequestBuilder requestBuilder = Glide.with(imageView.getContext()).load(data);
        if (isOverride) {
            // Only both sizes being zero selects the screen cap; one zero alongside one positive
            // size is passed to Glide unchanged. Example: a 1080x2340 screen gives a 3240x7020
            // limit, and centerInside keeps the aspect ratio within it.
            if (overrideWidth == 0 && overrideHeight == 0) {
                // No explicit size given: limit decoding to three times the screen size
                requestBuilder = (RequestBuilder) requestBuilder.override(DisplayUtil.getScreenWidth(imageView.getContext()) * 3,
                    DisplayUtil.getScreenHeight(imageView.getContext()) * 3).centerInside();
            } else {
                requestBuilder = (RequestBuilder) requestBuilder.override(overrideWidth, overrideHeight).centerInside();
            }
        }
        // The drawable is not set on the view here; onResourceReady only passes it to the
        // callback, so the callback must display it.
        requestBuilder.into(new CustomViewTarget<ImageView, Drawable>(imageView) {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (callback != null) {
                    callback.onLoadFailed(errorDrawable);
                }
            }

            // Left empty because this target never put a drawable on the view, so nothing needs
            // removing when Glide clears.
            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {

            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if (callback != null) {
                    callback.onLoadSucceed(resource);
                }
            }

            @Override
            protected void onResourceLoading(@Nullable Drawable placeholder) {
                // Super runs before the callback is notified.
                super.onResourceLoading(placeholder);
                if (callback != null) {
                    callback.onLoadStarted(placeholder);
                }
            }
        });
    }

}
