package com.platform.usercenter.util;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;

/**
 * View helpers: a plain rounded background, and a picture loaded with some corners rounded.
 */
public final class ViewExt {

    private ViewExt() {
    }

    /** Gives view a background of one colour with all corners rounded by radius pixels. */
    public static void setBackground(View view, int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        view.setBackground(drawable);
    }

    /**
     * Loads url into imageView, cropped to fill it, with the chosen corners rounded by radius
     * pixels.
     */
    public static void loadRoundView(Context context, String url, ImageView imageView, int radius,
                                     boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        Glide.with(context)
                .load(url)
                .transform(new CenterCrop(), new GranularRoundedCorners(
                        topLeft ? radius : 0, topRight ? radius : 0,
                        bottomRight ? radius : 0, bottomLeft ? radius : 0))
                .into(imageView);
    }
}
