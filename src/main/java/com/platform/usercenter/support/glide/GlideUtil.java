/*
 * Implements IGlide by building Glide requests through GlideApp for ImageViews, a TextView
 * compound drawable and a bitmap callback. Each request that applies options starts from
 * GlobalGlideConfig.getDefaultRequestOptions, a fresh RequestOptions per call, and then adds
 * error, placeholder, crop or rounding settings. getOptions maps a numeric type to one such option
 * set. Rounding comes either from Glide's CenterCrop, RoundedCorners and circle crop, or from
 * GlideRoundTransform when corners are chosen one by one. pause, resume and clearImageMemoryCache
 * act on the request manager or Glide instance for a context rather than on one load.
 */
package com.platform.usercenter.support.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.ui.McDisplayUtil;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.signature.ObjectKey;

import java.util.Locale;

public class GlideUtil implements IGlide {

    /**
     * Type mapping: 1 is error plus placeholder, 2 is circle crop plus both, 3 is a placeholder
     * drawable plus error with no animation, 4 is error only, and 5 is centerInside plus both. Any
     * other value returns the defaults unchanged. Types 1, 3 and 4 change the fresh object in
     * place, so their return values can be dropped. Types 2 and 5 must reassign the result because
     * autoClone makes later calls return copies.
     */
    @SuppressLint("CheckResult")
    private RequestOptions getOptions(int type, int errorResId, int placeholder, Drawable errorDrawable, Drawable placeholderDrawable,
                            ImageView imageView){
        RequestOptions options = GlobalGlideConfig.getDefaultRequestOptions();
        if(type == 1){
            options.error(errorResId).placeholder(placeholder);
        } else if(type == 2){
            options = options.circleCrop().autoClone().error(errorResId).placeholder(placeholder);
        } else if(type == 3){
            options.placeholder(placeholderDrawable).error(errorResId).dontAnimate();
        } else if(type == 4){
            options.error(errorResId);
        } else if(type == 5){
            options = options.centerInside().autoClone().error(errorResId).placeholder(placeholder);
        }
        return options;
    }

    /**
     * Glide.with throws on a destroyed Activity, so a destroyed or finishing Activity counts as
     * invalid, while any non-Activity context is accepted. In this class, only loadLister checks
     * this before loading.
     */
    public static boolean isValidContextForGlide(final Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            return !(activity.isDestroyed() || activity.isFinishing());
        }
        return true;
    }

    @Override
    public void clearImageMemoryCache(Context context) {
        try {
            // Glide's clearMemory must run on the main thread. From any other thread this call
            // does nothing, and an exception is logged instead of thrown.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(context).clearMemory();
            }
        } catch (Exception e) {
            McLogUtil.e(e);
        }
    }

    @Override
    public void pause(Context context) {
        // Pauses only the requests held by this context's request manager; resume restarts them
        // when given a context that maps to the same manager.
        GlideApp.with(context).pauseRequests();
    }

    @Override
    public void resume(Context context) {
        GlideApp.with(context).resumeRequests();
    }

    @Override
    public void loadLister(Context context, String url, GlideCallback callback) {
        boolean valid = isValidContextForGlide(context);
        if (!valid) {
            return;
        }
        // submit() starts a load at the original size with no view target. The returned future is
        // not kept, so the result reaches the caller only through the callback.
        GlideApp.with(context)
                .asBitmap()
                .load(url)
                .apply(GlobalGlideConfig.getDefaultRequestOptions())
                .addListener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // The callback's boolean goes straight back to Glide, where true marks the
                        // event as handled.
                        return callback.onResourceReady(resource);
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return callback.onLoadFailed(e);
                    }
                })
                .submit();

    }

    @Override
    public void loadView(Context context, String url, int errorResId, int placeholder, ImageView imageView){
        GlideApp.with(context)
                .load(url)
                .apply(getOptions(1, errorResId, placeholder, null, null, imageView))
                .into(imageView);
    }

    @Override
    public void loadView(Context context, String url, int errorResId, ImageView imageView){
        GlideApp.with(context)
                .load(url)
                .apply(getOptions(4, errorResId, 0, null, null, imageView))
                .into(imageView);
    }

    @Override
    public void loadView(Activity context, String url, int errorResId, int placeholder, ImageView imageView){
        GlideApp.with(context)
                .load(url)
                .apply(getOptions(2, errorResId, placeholder, null, null, imageView))
                .into(imageView);
    }

    @Override
    public void loadView(Context context, String url, ImageView imageView){
        // Relies only on the defaults installed by GlobalGlideConfig, with no error or placeholder
        // image.
        GlideApp.with(context)
                .load(url)
                .into(imageView);
    }

    @Override
    public void loadView(Context context, String url, int errorResId, Drawable placeholderDrawable, ImageView imageView) {
        GlideApp.with(context)
                .load(url)
                .apply(getOptions(3, errorResId, 0, null, placeholderDrawable, imageView))
                .into(imageView);
    }

    @Override
    public void loadGifView(ImageView imageView, String url, int errorResId, int cornerSize){
        if(null == imageView){
            return;
        }
        // A cornerSize of 24 is passed on as 25; every other value is used as given.
        if(cornerSize == 24){
            cornerSize ++;
        }
        // error is set on a fresh RequestOptions, and the transform calls below change that same
        // object before it is applied.
        BaseRequestOptions options = GlobalGlideConfig.getDefaultRequestOptions()
                .error(errorResId);
        // 0 means no corner transform. Otherwise CenterCrop runs first and RoundedCorners runs on its
        // result, so the order matters.
        if(cornerSize == 0){
            options.transform(new CenterCrop());
            GlideApp.with(imageView.getContext())
                    .load(url)
                    .apply(options)
                    .into(imageView);
        }else{
            options.transform(new CenterCrop(), new RoundedCorners(cornerSize));
            GlideApp.with(imageView.getContext())
                    .load(url)
                    .apply(options)
                    .into(imageView);
        }
    }

    @Override
    public void loadView(Activity context, String url, int errorResId, int placeholder, ImageView imageView, int type) {
        GlideApp.with(context)
                .load(url)
                .apply(getOptions(type, errorResId, placeholder, null, null, imageView))
                .into(imageView);
    }

    @Override
    public void loadView(Context context, String url, int errorResId, int placeholder, ImageView imageView, int type) {
        GlideApp.with(context)
                .load(url)
                .apply(getOptions(type, errorResId, placeholder, null, null, imageView))
                .into(imageView);
    }

    @Override
    public void loadRoundView(Context context, String url, ImageView imageView, int errorResId, int roundSize,
                              boolean mTopLeft, boolean mTopRight, boolean mBottomLeft, boolean mBottomRight) {
        BaseRequestOptions options = GlobalGlideConfig.getDefaultRequestOptions();
        // GlideRoundTransform does its own center crop, so no separate CenterCrop is added.
        GlideApp.with(context)
                .load(url)
                .apply(options.error(errorResId))
                .transform(new GlideRoundTransform(roundSize, mTopLeft, mTopRight, mBottomLeft, mBottomRight))
                .into(imageView);
    }

    @Override
    public void loadView(Context context, String url, TextView textView) {
        GlideApp.with(context)
                .asDrawable()
                .load(url)
                .apply(GlobalGlideConfig.getDefaultRequestOptions())
                .into(new SimpleTarget<Drawable>() {

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // The bounds move down by the pixel value McDisplayUtil.getDp returns for
                        // 1.0F. For a 48x48 drawable and a value of 3, the bounds are (0, 3, 48,
                        // 51).
                        int maxGallerySize = McDisplayUtil.getDp(context, 1.0F);
                        resource.setBounds(0, maxGallerySize,
                                resource.getIntrinsicWidth(),
                                resource.getIntrinsicHeight() + maxGallerySize);
                        // Direction comes from the default locale, not from the view.
                        // setCompoundDrawables takes absolute left and right, so the image sits on
                        // the left under RTL and on the right otherwise, which is the text's end
                        // side in both cases.
                        boolean isRTL = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
                        if (isRTL) {
                            textView.setCompoundDrawables(resource, null, null, null);
                        } else {
                            textView.setCompoundDrawables(null, null, resource, null);
                        }
                        textView.setCompoundDrawablePadding(context.getResources()
                                .getDimensionPixelSize(com.heytap.member.R.dimen.imageloader_uc_10_dp));
                    }
                });
    }

    @Override
    public <T> void setCircularImage(ImageView imageView, T resource, boolean isRound, int cornerSize) {
        // Delegates with no error or placeholder image and no signature.
        this.setCircularImage(imageView, resource, isRound, cornerSize, 0, false);
    }

    @SuppressLint("CheckResult")
    @Override
    public <T> void setCircularImage(ImageView imageView, T resource, boolean isRound, int cornerSize, int errorDrawable, boolean needSignature){
        // A null resource is logged and ignored, so the ImageView keeps its current content.
        if (resource == null) {
            McLogUtil.d("setCircularImage resource is null");
            return;
        }
        BaseRequestOptions options = GlobalGlideConfig.getDefaultRequestOptions();
        if (errorDrawable != 0) {
            // One resource serves as the placeholder while loading and as the error image on
            // failure; a value of 0 leaves both unset.
            options.error(errorDrawable).placeholder(errorDrawable);
        }
        if (needSignature) {
            // A timestamp signature gives each call a new cache key, so the load misses earlier
            // memory and disk cache entries and fetches again.
            options.signature(new ObjectKey(System.currentTimeMillis()));
        }
        if (isRound) {
            // Integer.MAX_VALUE selects a full circle crop; any other value rounds the corners of
            // a center-cropped image by that many pixels.
            if (cornerSize != Integer.MAX_VALUE) {
                // apply merges these transforms with options, which holds no transformation of its
                // own.
                RequestOptions requestOptions = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(cornerSize));
                GlideApp.with(imageView.getContext())
                        .load(resource)
                        .apply(options)
                        .apply(requestOptions)
                        .dontAnimate()
                        .into(imageView);
            } else {
                GlideApp.with(imageView.getContext())
                        .load(resource)
                        .apply(options)
                        .apply(RequestOptions.circleCropTransform())
                        .dontAnimate()
                        .into(imageView);
            }
        } else {
            // This path uses only Glide's global defaults, so errorDrawable and needSignature have
            // no effect when isRound is false.
            GlideApp.with(imageView.getContext())
                    .load(resource)
                    .into(imageView);
        }
    }

    @Override
    public void loadViewOverride(Context context, String url, ImageView imageView, int imageWidth,
                                 int imageHeight, RequestListener listener) {
        // override fixes the decode size whatever the ImageView's measured size is, and listener()
        // replaces any listener set earlier on this builder.
        GlideApp.with(context)
                .load(url)
                .override(imageWidth, imageHeight)
                .listener(listener)
                .into(imageView);
    }
}
