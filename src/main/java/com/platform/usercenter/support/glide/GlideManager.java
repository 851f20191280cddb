package com.platform.usercenter.support.glide;

import android.content.Context;
import android.widget.ImageView;

/**
 * The app's one image loader (GlideUtil).
 */
public class GlideManager extends GlideUtil {
    private static final GlideManager INSTANCE = new GlideManager();

    private GlideManager() {
    }

    public static GlideManager getInstance() {
        return INSTANCE;
    }

    /** Loads url into imageView with an error and a placeholder image. */
    public void loadImage(Context context, String url, int errorResId, int placeholder, ImageView imageView) {
        loadView(context, url, errorResId, placeholder, imageView);
    }
}
