package com.platform.usercenter.newcommon.widget.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads a banner page's image (given as T) into its view.
 */
public abstract class ImageLoader<T> {

    public abstract void displayImage(Context context, T path, ImageView imageView);

    /** The view of one page. */
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
