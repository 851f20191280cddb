/*
 * Implements the SDK's image-loading interface by forwarding every call to the GlideManager
 * singleton, so no state is held here. Several overloads collapse onto fewer GlideManager calls,
 * with extra size or radius arguments dropped before delegation. The load-listener path wraps the
 * SDK callback in a GlideCallback adapter.
 */
package com.platform.usercenter.vip.utils.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.GlideException;
import com.platform.sdk.center.sdk.image.IImageLoad;
import com.platform.sdk.center.sdk.image.ImageLoadCallback;
import com.platform.usercenter.support.glide.GlideCallback;
import com.platform.usercenter.support.glide.GlideManager;

public class ImageLoadUtil implements IImageLoad {

    @Override
    public void loadView(Activity activity, String avatarUrl, int edge, int edge2, ImageView ivAvatar) {
        GlideManager.getInstance().loadView(activity, avatarUrl, edge, edge2, ivAvatar);
    }

    @Override
    public void loadView(Context context, String avatarUrl, int edge, int edge2, ImageView ivAvatar) {
        // Only the first edge reaches GlideManager, through the same call the four-argument
        // Context overload uses, so edge2 has no effect here.
        GlideManager.getInstance().loadView(context, avatarUrl, edge, ivAvatar);
    }

    @Override
    public void loadView(Context context, String avatarUrl, int defaultId, Drawable defaultDrawable, ImageView ivAvatar) {
        GlideManager.getInstance().loadView(context, avatarUrl, defaultId, defaultDrawable, ivAvatar);
    }

    @Override
    public void loadView(Context context, String vipIcon, int edge, ImageView ivAvatar) {
        GlideManager.getInstance().loadView(context, vipIcon, edge, ivAvatar);
    }

    @Override
    public void loadView(Activity activity, String avatarUrl, int edge, int edge2, ImageView ivAvatar, int radius) {
        // This makes the same delegation as the Activity overload without radius, and the radius
        // value is not passed on.
        GlideManager.getInstance().loadView(activity, avatarUrl, edge, edge2, ivAvatar);
    }

    @Override
    public void loadView(Context context, String avatarUrl, int edge, int edge2, ImageView ivAvatar, int radius) {
        // Like the Context overload without radius, edge2 and radius are dropped and only edge is
        // forwarded.
        GlideManager.getInstance().loadView(context, avatarUrl, edge, ivAvatar);
    }

    @Override
    public void loadView(Context context, String swanIcon, TextView tvSwanIconUrl) {
        GlideManager.getInstance().loadView(context, swanIcon, tvSwanIconUrl);
    }

    @Override
    public void loadLister(Context context, String url, final ImageLoadCallback callback) {
        GlideManager.getInstance().loadLister(context, url, new GlideCallback() {
            @Override
            public boolean onLoadFailed(GlideException e) {
                // The GlideException is dropped because the SDK callback takes no argument; with a
                // null callback both handlers return false.
                return callback != null && callback.onLoadFailed();
            }

            @Override
            public boolean onResourceReady(Bitmap resource) {
                return callback != null && callback.onResourceReady(resource);
            }
        });
    }

    @Override
    public void pause(Context context) {
        GlideManager.getInstance().pause(context);
    }

    @Override
    public void resume(Context context) {
        GlideManager.getInstance().resume(context);
    }

    @Override
    public <T> void setCircularImage(ImageView imageView, T imageUrl, boolean isCorner, int errorImage) {
        // The generic T carries the image source through untyped, and isCorner and errorImage
        // reach GlideManager unchanged.
        GlideManager.getInstance().setCircularImage(imageView, imageUrl, isCorner, errorImage);
    }
}
