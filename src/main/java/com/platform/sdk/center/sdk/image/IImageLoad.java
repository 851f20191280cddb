package com.platform.sdk.center.sdk.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The image loader the account center draws with; the app hands it in.
 */
public interface IImageLoad {
    void loadView(Activity activity, String url, int errorResId, int placeholder, ImageView imageView);

    void loadView(Context context, String url, int errorResId, int placeholder, ImageView imageView);

    void loadView(Context context, String url, int defaultId, Drawable defaultDrawable, ImageView imageView);

    void loadView(Context context, String url, int errorResId, ImageView imageView);

    void loadView(Activity activity, String url, int errorResId, int placeholder, ImageView imageView, int radius);

    void loadView(Context context, String url, int errorResId, int placeholder, ImageView imageView, int radius);

    void loadView(Context context, String url, TextView textView);

    void loadLister(Context context, String url, ImageLoadCallback callback);

    void pause(Context context);

    void resume(Context context);

    <T> void setCircularImage(ImageView imageView, T resource, boolean isCorner, int errorImage);
}
